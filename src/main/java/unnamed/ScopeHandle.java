/*
 * A scope over a context (job, dispatcher, name). In the camera graph it also serves as a camera
 * status monitor.
 */
package unnamed;

public class ScopeHandle extends CameraStatusMonitor {
    public final ContextPart context;

    public ScopeHandle(ContextPart context) {
        this.context = context;
    }
}
