/*
 * Capture info of an ImageFrame, which adds its tags to a JPEG's EXIF through
 * builder.setAttribute(tag, value, builder.attributes).
 */
package unnamed;

public interface FrameImageInfo {
    void populateExif(ExifDataBuilder builder);
}
