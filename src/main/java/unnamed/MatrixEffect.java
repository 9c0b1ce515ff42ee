/*
 * A video effect that maps frame positions through a matrix.
 */
package unnamed;

public interface MatrixEffect extends VideoEffect {
    /** True when the effect leaves a frame of this size unchanged. */
    boolean isNoOp(int width, int height);
}
