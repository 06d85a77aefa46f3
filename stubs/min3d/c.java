// Stand-in for min3d's camera (not the library itself): a is its position.
package min3d;

public final class c {

	public final v a = new v();
}
