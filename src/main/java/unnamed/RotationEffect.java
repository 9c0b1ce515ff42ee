/*
 * Scales and then rotates frames by the given degrees.
 */
package unnamed;

public class RotationEffect implements MatrixEffect {
    public final float scale;
    public final float rotationDegrees;

    public RotationEffect(float scale, float rotationDegrees) {
        this.scale = scale;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean isNoOp(int width, int height) {
        return scale == 1f && rotationDegrees % 360f == 0f;
    }
}
