// Stand-in for min3d's per-texture settings (not the library itself).
package min3d;

public final class j {
}
