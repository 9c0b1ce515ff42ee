/*
 * Turns one upstream value into emissions on the downstream sink. Returns
 * Kotlin's COROUTINE_SUSPENDED when it suspends.
 */
package unnamed;

public interface FlowTransformer {
    Object transform(FlowSink downstream, Object value, SuspendContinuation continuation);
}
