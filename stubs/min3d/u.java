// Stand-in for min3d's texture manager (not the library itself): nothing is uploaded to a GL
// device; it keeps the names that textures were registered under.
package min3d;

import android.graphics.Bitmap;

import java.util.LinkedHashSet;

import javax.microedition.khronos.opengles.GL10;

public final class u {

	public final LinkedHashSet<String> names = new LinkedHashSet<>();

	public void a(Bitmap bitmap, String name, GL10 gl) {
		names.add(name);
	}
}
