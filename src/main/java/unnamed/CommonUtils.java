/*
 * The features the telemetry client reports.
 */
package unnamed;

public final class CommonUtils {
    public static final ApiFeature[] telemetryFeatures = new ApiFeature[0];

    private CommonUtils() {
    }
}
