/*
 * Size and rotation of the frames an effect list is applied to.
 */
package unnamed;

public class FrameInfo {
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public FrameInfo(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }
}
