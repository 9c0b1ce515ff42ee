/*
 * Capture info of an ImageFrame, which sets its tags (any of ExifContent.TAG_GROUPS) in a JPEG's
 * EXIF through builder.setAttribute(tag, value, builder.attributes).
 */
package unnamed;

public interface FrameImageInfo {
    void populateExif(ExifDataBuilder builder);
}
