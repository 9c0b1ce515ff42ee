/*
 * Dispatches coroutine-like work onto an executor; a part of a context.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorDispatcher implements ContextPart {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }
}
