/*
 * Makes an ExecutionContext the current thread's context for the length of a call.
 */
package unnamed;

public final class ThreadContextUtils {
    /** The context installed on each thread, or null. */
    public static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<>();

    private ThreadContextUtils() {
    }

    /** Installs the context on this thread and returns the one it replaces. */
    public static Object updateThreadContext(ExecutionContext context, Object countOrElement) {
        ExecutionContext old = CURRENT.get();
        CURRENT.set(context);
        return old;
    }

    public static void restoreThreadContext(ExecutionContext context, Object oldState) {
        CURRENT.set((ExecutionContext) oldState);
    }
}
