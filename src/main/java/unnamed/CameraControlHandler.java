/*
 * Handles camera control requests against the camera graph held by a CameraGraphHolder; it also
 * serves as the use-case side's session state.
 */
package unnamed;

public class CameraControlHandler extends SessionStateHolder {
    public final CameraGraphHolder graphHolder;

    public CameraControlHandler(CameraGraphHolder graphHolder) {
        this.graphHolder = graphHolder;
    }
}
