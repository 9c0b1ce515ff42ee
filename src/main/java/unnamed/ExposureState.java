/*
 * Exposure state of one camera, updated on the use-case threads with callbacks.
 */
package unnamed;

public class ExposureState {
    public final CameraGraphHolder graphHolder;
    public final UseCaseThreads threads;
    public final CallbackList callbackList;

    public ExposureState(CameraGraphHolder graphHolder, UseCaseThreads threads, CallbackList callbackList) {
        this.graphHolder = graphHolder;
        this.threads = threads;
        this.callbackList = callbackList;
    }
}
