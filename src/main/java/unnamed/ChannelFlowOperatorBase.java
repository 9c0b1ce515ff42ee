/*
 * A channel flow that works on an upstream flow; collectFlow sends what it makes to a sink.
 */
package unnamed;

public abstract class ChannelFlowOperatorBase extends ChannelFlowCore {
    public final UpstreamFlow flow;

    protected ChannelFlowOperatorBase(int capacity, OverflowStrategy onBufferOverflow, CoroutineContextRef context, UpstreamFlow flow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }

    public abstract Object collectFlow(FlowSink collector, SuspendContinuation continuation);
}
