// Stand-in for min3d's utilities (not the library itself): decodes a drawable of the app.
package min3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class h {

	public static Bitmap a(int resourceId) {
		return BitmapFactory.decodeResource(ac.context.getResources(), resourceId);
	}
}
