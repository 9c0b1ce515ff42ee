/*
 * Options a telemetry client is created with.
 */
package unnamed;

public final class TelemetryOptions {
}
