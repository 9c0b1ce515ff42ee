/*
 * Torch on/off control.
 */
package unnamed;

/**
 * Holds what torch switching needs: the camera graph holder, the flash controller and the use-case
 * threads, all fixed at construction.
 */
public class TorchControl {
    public final CameraGraphHolder graphHolder;
    public final FlashController flashController;
    public final UseCaseThreads threads;

    public TorchControl(CameraGraphHolder graphHolder, FlashController flashController, UseCaseThreads threads) {
        this.graphHolder = graphHolder;
        this.flashController = flashController;
        this.threads = threads;
    }
}
