/*
 * The quirks found for one camera id; it also serves as the use-case side's flash state.
 */
package unnamed;

public class QuirkReport extends FlashStateControl {
    public final String cameraId;
    public final QuirkSet quirkSet;

    public QuirkReport(String cameraId, QuirkSet quirkSet) {
        this.cameraId = cameraId;
        this.quirkSet = quirkSet;
    }
}
