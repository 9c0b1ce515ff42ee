/*
 * The camera devices the app can use, with each camera's properties by id.
 */
package unnamed;

import java.util.Map;

public class CameraDevices {
    private final Map<String, CachedCameraProperties> cameras;

    public CameraDevices(Map<String, CachedCameraProperties> cameras) {
        this.cameras = cameras;
    }

    public Map<String, CachedCameraProperties> available() {
        return cameras;
    }
}
