/*
 * The use-case side's threads: its scope, the executor and the dispatcher that wraps it.
 */
package unnamed;

import java.util.concurrent.Executor;

public class UseCaseThreads {
    public final ScopeHandle scope;
    public final Executor executor;
    public final ExecutorDispatcher dispatcher;

    public UseCaseThreads(ScopeHandle scope, Executor executor, ExecutorDispatcher dispatcher) {
        this.scope = scope;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }
}
