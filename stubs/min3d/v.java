// Stand-in for min3d's vector (not the library itself).
package min3d;

public final class v {

	public float a;
	public float b;
	public float c;
}
