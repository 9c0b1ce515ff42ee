/*
 * Stands in for CameraX's ImageCaptureFailWithAutoFlashQuirk camera quirk; a plain stand-in: the
 * camera code only names it by class.
 */
package androidx.camera.camera2.compat.quirk;

public class ImageCaptureFailWithAutoFlashQuirk {
}
