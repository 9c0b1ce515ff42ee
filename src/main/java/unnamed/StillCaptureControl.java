/*
 * Still capture requests, using the flash control.
 */
package unnamed;

public class StillCaptureControl {
    public final FlashControl flashControl;
    public final UseCaseThreads threads;

    public StillCaptureControl(FlashControl flashControl, UseCaseThreads threads) {
        this.flashControl = flashControl;
        this.threads = threads;
    }
}
