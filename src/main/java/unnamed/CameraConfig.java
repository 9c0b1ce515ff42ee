/*
 * Config of one camera on the use-case side: its id.
 */
package unnamed;

public class CameraConfig {
    public final String cameraId;

    public CameraConfig(String cameraId) {
        this.cameraId = cameraId;
    }
}
