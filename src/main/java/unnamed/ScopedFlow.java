/*
 * Channel-flow operator that carries a FlowTransformer next to its upstream flow. copyWith
 * rebuilds it with a new context, buffer size and overflow strategy while keeping transformer and
 * upstream. collectFlow runs a ScopedCollectTask through CoroutineScopes.runScoped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ScopedFlow extends ChannelFlowOperatorBase {
    public final FlowTransformer transformer;

    public ScopedFlow(FlowTransformer transformer, UpstreamFlow upstream, CoroutineContextRef context, int bufferSize, OverflowStrategy bufferOverflow) {
        super(bufferSize, bufferOverflow, context, upstream);
        this.transformer = transformer;
    }

    @Override
    public final ChannelFlowCore copyWith(CoroutineContextRef context, int bufferSize, OverflowStrategy bufferOverflow) {
        return new ScopedFlow(this.transformer, this.flow, context, bufferSize, bufferOverflow);
    }

    @Override
    public final Object collectFlow(FlowSink flowCollector, SuspendContinuation continuation) {
        Object result = CoroutineScopes.runScoped(new ScopedCollectTask(this, flowCollector, null), continuation);
        // The suspension marker is passed back so the caller suspends; any completed result is
        // replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
