/*
 * Turns one upstream value into emissions on the downstream sink. Returns
 * CoroutineMarkers.COROUTINE_SUSPENDED when it suspends.
 */
package unnamed;

public interface FlowTransformer {
    Object transform(FlowSink downstream, Object value, SuspendContinuation continuation);
}
