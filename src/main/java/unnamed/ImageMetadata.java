/*
 * Size and rotation of an image: the caller sets the raw (stored) size, and readHeifMetadata
 * writes the displayed size and the rotation.
 */
package unnamed;

public class ImageMetadata {
    public int rawWidth;
    public int rawHeight;
    public int width;
    public int height;
    public int rotationDegrees;
}
