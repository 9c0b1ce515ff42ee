/*
 * Config of a camera graph: the camera id, the session mode (1 high speed, 2 extension, else
 * normal) and extra listeners appended after the graph's own.
 */
package unnamed;

import java.util.Collection;

public class GraphConfig {
    public final String cameraId;
    public final int sessionMode;
    public final Collection<GraphListener> extraListeners;

    public GraphConfig(String cameraId, int sessionMode, Collection<GraphListener> extraListeners) {
        this.cameraId = cameraId;
        this.sessionMode = sessionMode;
        this.extraListeners = extraListeners;
    }
}
