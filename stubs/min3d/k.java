// Stand-in for min3d's particle object (not the library itself): position, rotation, scale and
// textures, with its own random direction, shrink and spin.
package min3d;

import java.util.Random;

public class k {

	private static final Random random = new Random();

	private final v position = new v();
	private final v rotation = new v();
	private final v scale = new v();
	private final t textures = new t();
	private float directionX;
	private float directionY;
	private float directionZ;
	private float shrink;
	private float spin;

	public v B() {
		return position;
	}

	public v C() {
		return rotation;
	}

	public v D() {
		return scale;
	}

	public float d() {
		return directionX;
	}

	public float e() {
		return directionY;
	}

	public float f() {
		return directionZ;
	}

	/** Shrink per frame. */
	public float a() {
		return shrink;
	}

	/** Spin per frame, in degrees. */
	public float b() {
		return spin;
	}

	public float a(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/** Takes a random direction, shrink and spin, small enough to stay in view of the camera. */
	public void p() {
		directionX = a(-0.5f, 0.5f);
		directionY = a(-0.5f, 0.5f);
		directionZ = a(-0.5f, 0.5f);
		shrink = a(0.01f, 0.03f);
		spin = a(-5f, 5f);
	}

	public t k() {
		return textures;
	}
}
