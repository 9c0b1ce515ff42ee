/*
 * Drives the flash for still captures; variant says whether the flash quirk workaround applies.
 */
package unnamed;

public class FlashController {
    public final CameraGraphHolder graphHolder;
    public final QuirkVariants variant;
    public final UseCaseThreads threads;

    public FlashController(CameraGraphHolder graphHolder, QuirkVariants variant, UseCaseThreads threads) {
        this.graphHolder = graphHolder;
        this.variant = variant;
        this.threads = threads;
    }
}
