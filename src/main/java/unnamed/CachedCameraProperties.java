/*
 * A camera's characteristics read once and kept by key, with the quirks found for that camera.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.Map;

public class CachedCameraProperties implements CameraProperties {
    private final Map<CameraCharacteristics.Key<?>, Object> values;
    public final QuirkSet quirks;

    public CachedCameraProperties(Map<CameraCharacteristics.Key<?>, Object> values, QuirkSet quirks) {
        this.values = values;
        this.quirks = quirks;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return (T) values.get(key);
    }
}
