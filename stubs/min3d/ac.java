// Stand-in for min3d's shared holder (not the library itself): keeps the app's Context, the
// renderer and the one texture manager.
package min3d;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class ac {

	public static Context context;
	public static GLSurfaceView.Renderer renderer;
	private static final u textureManager = new u();

	public static u a() {
		return textureManager;
	}

	public static void a(GLSurfaceView.Renderer r) {
		renderer = r;
	}
}
