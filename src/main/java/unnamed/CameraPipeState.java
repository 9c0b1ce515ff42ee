/*
 * State of the camera pipe shared by its graphs: the registry of its component, cached camera
 * metadata, and the controllers of all graphs built so far, added under lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraPipeState {
    public final ComponentRegistry registry;
    public final CameraMetadataSource cameraCache;
    public final Object lock = new Object();
    public final List<Object> controllers = new ArrayList<>();

    public CameraPipeState(ComponentRegistry registry, CameraMetadataSource cameraCache) {
        this.registry = registry;
        this.cameraCache = cameraCache;
    }
}
