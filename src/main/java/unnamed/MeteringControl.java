/*
 * Metering (3A) control of one camera: its properties, flash controller, threads and callbacks.
 */
package unnamed;

public class MeteringControl {
    public final CameraProperties properties;
    public final FlashController flashController;
    public final UseCaseThreads threads;
    public final CallbackList callbackList;

    public MeteringControl(CameraProperties properties, FlashController flashController, UseCaseThreads threads, CallbackList callbackList) {
        this.properties = properties;
        this.flashController = flashController;
        this.threads = threads;
        this.callbackList = callbackList;
    }
}
