/*
 * Filters output sizes by the camera's properties.
 */
package unnamed;

public class OutputSizeFilter {
    public final CameraProperties properties;

    public OutputSizeFilter(CameraProperties properties) {
        this.properties = properties;
    }
}
