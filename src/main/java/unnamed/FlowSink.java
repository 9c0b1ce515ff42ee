/*
 * Receives the values of a flow. Returns CoroutineMarkers.COROUTINE_SUSPENDED when it suspends.
 */
package unnamed;

public interface FlowSink {
    Object emit(Object value, SuspendContinuation continuation);
}
