/*
 * Runs an IoTask on the executor and answers its call on the main handler: the task's value as
 * success, anything it throws through reportError.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public class IoRunnable implements Runnable {
    public final IoTask task;
    public final GbvMediaPlugin plugin;
    public final MethodChannel.Result result;

    public IoRunnable(IoTask task, GbvMediaPlugin plugin, MethodChannel.Result result) {
        this.task = task;
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = task.execute();
        } catch (Throwable error) {
            plugin.mainHandler.post(() -> GbvMediaPlugin.reportError(result, error));
            return;
        }
        plugin.mainHandler.post(() -> result.success(value));
    }

    /**
     * Rethrows a checked failure unchanged from a task, whose execute declares none; the return
     * type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
