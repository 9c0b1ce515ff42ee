/*
 * Holds the camera graph's config and properties for the use-case side; properties is null when
 * the camera metadata could not be read.
 */
package unnamed;

public class CameraGraphHolder {
    public final CameraConfig config;
    public final CameraProperties properties;

    public CameraGraphHolder(CameraConfig config, CameraProperties properties) {
        this.config = config;
        this.properties = properties;
    }
}
