/*
 * A camera frame as the caller hands it in: format, size, planes and optional capture info.
 */
package unnamed;

public interface ImageFrame {
    int getFormat();

    int getWidth();

    int getHeight();

    /** The same plane objects, and the same buffers, on every call. */
    FramePlane[] getPlanes();

    /** Capture info that adds its EXIF tags, or null. */
    FrameImageInfo getImageInfo();
}
