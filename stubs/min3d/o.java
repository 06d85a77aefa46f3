// Stand-in for min3d's scene controller type (not the library itself).
package min3d;

public interface o {
}
