/*
 * Wraps a continuation for a block run in a given context: completion is the continuation it
 * stands for, context the block's context.
 */
package unnamed;

public class FrameContinuation implements SuspendContinuation {
    public final SuspendContinuation completion;
    public final ExecutionContext context;

    public FrameContinuation(SuspendContinuation completion, ExecutionContext context) {
        this.completion = completion;
        this.context = context;
    }
}
