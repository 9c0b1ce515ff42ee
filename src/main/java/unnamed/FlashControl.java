/*
 * Flash mode control; variant says whether torch-for-3A quirk handling applies.
 */
package unnamed;

/**
 * Bundles the graph holder, flash controller, use-case threads, torch control and quirk variant
 * into public final fields that are set once and never changed here.
 */
public class FlashControl {
    public final CameraGraphHolder graphHolder;
    public final FlashController flashController;
    public final UseCaseThreads threads;
    public final TorchControl torchControl;
    public final QuirkVariants variant;

    /**
     * Keeps each reference exactly as passed, unchecked, so readers of these fields see the
     * caller's objects, including any null.
     */
    public FlashControl(CameraGraphHolder graphHolder, FlashController flashController, UseCaseThreads threads, TorchControl torchControl, QuirkVariants variant) {
        this.graphHolder = graphHolder;
        this.flashController = flashController;
        this.threads = threads;
        this.torchControl = torchControl;
        this.variant = variant;
    }
}
