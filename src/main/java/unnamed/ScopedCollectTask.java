/*
 * The body ScopedFlow runs in its scope: it collects the upstream flow and runs the transform on
 * each value as it arrives, on the caller's thread; the transform emits into the downstream sink.
 * The completion given at construction is a template's (null); run gets the live continuation.
 */
package unnamed;

public final class ScopedCollectTask {
    public final ScopedFlow flow;
    public final FlowSink collector;

    public ScopedCollectTask(ScopedFlow flow, FlowSink collector, SuspendContinuation completion) {
        this.flow = flow;
        this.collector = collector;
    }

    /** Runs the body; returns its result or Kotlin's COROUTINE_SUSPENDED. */
    public Object run(SuspendContinuation continuation) {
        return flow.flow.collect((value, k) -> flow.transformer.transform(collector, value, k), continuation);
    }
}
