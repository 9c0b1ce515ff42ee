/*
 * Zoom control over the camera's zoom compatibility layer.
 */
package unnamed;

public class ZoomControl {
    public final ZoomCompat zoomCompat;

    public ZoomControl(ZoomCompat zoomCompat) {
        this.zoomCompat = zoomCompat;
    }
}
