// Stand-in for min3d's scene (not the library itself): nothing is drawn; it keeps its children
// and its camera.
package min3d;

import java.util.ArrayList;

public class b {

	public final o controller;
	public final ArrayList<k> children = new ArrayList<>();
	public boolean ready;
	private final c camera = new c();

	public b(o controller) {
		this.controller = controller;
	}

	public void a(k child) {
		children.add(child);
	}

	public c d() {
		return camera;
	}

	/** Marks the scene as set up, once all its children are added. */
	public void h() {
		ready = true;
	}
}
