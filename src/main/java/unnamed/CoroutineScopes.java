/*
 * Runs a scoped body at once on the caller's thread and answers with its result, or with
 * Kotlin's COROUTINE_SUSPENDED when it suspends; whatever it throws goes to the caller.
 */
package unnamed;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static Object runScoped(ScopedCollectTask task, SuspendContinuation continuation) {
        return task.run(continuation);
    }
}
