/*
 * Shared helpers: closing a resource after a block without hiding the block's own exception,
 * and the features the telemetry client reports.
 */
package unnamed;

public final class CommonUtils {
    public static final ApiFeature[] telemetryFeatures = new ApiFeature[0];

    private CommonUtils() {
    }

    /** Closes c; an exception from close is added to cause as suppressed, or dropped. */
    public static void closeFinally(AutoCloseable c, Throwable cause) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable closeError) {
            if (cause != null && cause != closeError) {
                cause.addSuppressed(closeError);
            }
        }
    }
}
