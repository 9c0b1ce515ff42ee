/*
 * Camera controls as the app sees them, joined from every control plus session state, request
 * control, manager, threads and state cache; it also serves as the camera callback map.
 */
package unnamed;

/**
 * Extending CameraCallbackMap lets this same object be passed wherever a callback map is expected,
 * such as CameraAdapter's callbackMap.
 */
public class CameraControlAdapter extends CameraCallbackMap {
    public final CameraGraphHolder graphHolder;
    public final ExposureControl exposureControl;
    public final FlashControl flashControl;
    public final FocusMeteringControl focusControl;
    public final StillCaptureControl stillCapture;
    public final TorchControl torchControl;
    public final MeteringControl metering;
    public final ZoomControl zoomControl;
    /**
     * The session state holder can be a CameraControlHandler, which is also a SessionStateHolder.
     */
    public final SessionStateHolder sessionState;
    public final CaptureRequestControl requestControl;
    public final UseCaseManager manager;
    public final UseCaseThreads threads;
    /**
     * Every field is final and set once, so a control cannot be swapped after construction; a new
     * adapter is needed instead.
     */
    public final StateCache stateCache;

    /**
     * The constructor only stores the thirteen references, without null checks, so every control
     * must already be built before this adapter is.
     */
    public CameraControlAdapter(CameraGraphHolder graphHolder, ExposureControl exposureControl, FlashControl flashControl, FocusMeteringControl focusControl, StillCaptureControl stillCapture, TorchControl torchControl, MeteringControl metering, ZoomControl zoomControl, SessionStateHolder sessionState, CaptureRequestControl requestControl, UseCaseManager manager, UseCaseThreads threads, StateCache stateCache) {
        this.graphHolder = graphHolder;
        this.exposureControl = exposureControl;
        this.flashControl = flashControl;
        this.focusControl = focusControl;
        this.stillCapture = stillCapture;
        this.torchControl = torchControl;
        this.metering = metering;
        this.zoomControl = zoomControl;
        this.sessionState = sessionState;
        this.requestControl = requestControl;
        this.manager = manager;
        this.threads = threads;
        this.stateCache = stateCache;
    }
}
