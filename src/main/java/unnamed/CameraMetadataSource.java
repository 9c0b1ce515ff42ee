/*
 * Camera metadata by camera id. An instance serves the metadata it holds; the static lookup finds
 * one camera's metadata among the available devices (null when the id is not among them).
 */
package unnamed;

import java.util.Map;

public class CameraMetadataSource {
    private final Map<String, CachedCameraProperties> cameras;

    public CameraMetadataSource(Map<String, CachedCameraProperties> cameras) {
        this.cameras = cameras;
    }

    public CachedCameraProperties lookup(String cameraId) {
        return cameras.get(cameraId);
    }

    public static CameraProperties lookup(Map<String, CachedCameraProperties> available, String cameraId) {
        return available.get(cameraId);
    }
}
