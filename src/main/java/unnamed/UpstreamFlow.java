/*
 * A cold flow: collect sends each of its values to the sink. Returns
 * Kotlin's COROUTINE_SUSPENDED when it suspends.
 */
package unnamed;

public interface UpstreamFlow {
    Object collect(FlowSink sink, SuspendContinuation continuation);
}
