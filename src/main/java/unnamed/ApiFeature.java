/*
 * One feature a Play services API offers; the telemetry client lists them.
 */
package unnamed;

public final class ApiFeature {
}
