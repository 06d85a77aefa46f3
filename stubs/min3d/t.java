// Stand-in for min3d's texture list of an object (not the library itself).
package min3d;

import java.util.ArrayList;

public final class t {

	public final ArrayList<r> textures = new ArrayList<>();

	public void a(r texture) {
		textures.add(texture);
	}
}
