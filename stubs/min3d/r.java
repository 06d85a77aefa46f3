// Stand-in for min3d's texture (not the library itself): a name and its one settings entry.
package min3d;

import java.util.ArrayList;

public final class r {

	public final String name;
	public final ArrayList<j> f = new ArrayList<>();

	public r(String name) {
		this.name = name;
		f.add(new j());
	}
}
