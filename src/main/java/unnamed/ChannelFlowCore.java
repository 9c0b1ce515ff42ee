/*
 * A buffered channel flow: the context it runs in, its buffer size and what happens when the
 * buffer is full. copyWith gives the same flow with other such settings.
 */
package unnamed;

public abstract class ChannelFlowCore {
    public final CoroutineContextRef context;
    public final int capacity;
    public final OverflowStrategy onBufferOverflow;

    protected ChannelFlowCore(CoroutineContextRef context, int capacity, OverflowStrategy onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract ChannelFlowCore copyWith(CoroutineContextRef context, int capacity, OverflowStrategy onBufferOverflow);
}
