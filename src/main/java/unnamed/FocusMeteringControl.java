/*
 * Focus and metering regions; variant says whether AF regions are flipped horizontally.
 */
package unnamed;

/**
 * Bundles the graph holder, quirk variant, flash controller, use-case threads and zoom compat into
 * public final fields that are set once and never changed here.
 */
public class FocusMeteringControl {
    public final CameraGraphHolder graphHolder;
    public final QuirkVariants variant;
    public final FlashController flashController;
    public final UseCaseThreads threads;
    public final ZoomCompat zoomCompat;

    /**
     * Stores each argument as given, with no checks, so a null argument stays null in its field.
     */
    public FocusMeteringControl(CameraGraphHolder graphHolder, QuirkVariants variant, FlashController flashController, UseCaseThreads threads, ZoomCompat zoomCompat) {
        this.graphHolder = graphHolder;
        this.variant = variant;
        this.flashController = flashController;
        this.threads = threads;
        this.zoomCompat = zoomCompat;
    }
}
