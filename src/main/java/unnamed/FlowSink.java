/*
 * Receives the values of a flow. Returns Kotlin's COROUTINE_SUSPENDED when it suspends.
 */
package unnamed;

public interface FlowSink {
    Object emit(Object value, SuspendContinuation continuation);
}
