/*
 * How window metrics are measured; updateDisplayMetrics reads the mode but does not act on it.
 */
package unnamed;

public final class WindowMetricsConfig {
    public static int mode;

    private WindowMetricsConfig() {
    }
}
