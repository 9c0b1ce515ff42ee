/*
 * Calls a suspending block with its continuation.
 */
package unnamed;

public final class SuspendInvoker {
    private SuspendInvoker() {
    }

    public static Object invokeWrapped(SuspendBlock block, Object value, SuspendContinuation continuation) {
        return block.invoke(value, continuation);
    }
}
