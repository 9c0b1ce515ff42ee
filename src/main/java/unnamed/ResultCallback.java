/*
 * Answers a job's channel call once the job ends: a kotlin Result.Failure becomes a typed
 * error through reportError, any other value is the success value. The answer is posted to
 * the plug-in's main handler. mode is 1 for an edit and 0 for a card clip; both answer alike.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResultCallback implements Function1<Object, Unit> {
    public final MethodChannel.Result result;
    public final GbvMediaPlugin plugin;
    public final int mode;

    public ResultCallback(MethodChannel.Result result, GbvMediaPlugin plugin, int mode) {
        this.result = result;
        this.plugin = plugin;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Object outcome) {
        plugin.mainHandler.post(() -> {
            if (outcome instanceof Result.Failure) {
                GbvMediaPlugin.reportError(result, ((Result.Failure) outcome).exception);
            } else {
                result.success(outcome);
            }
        });
        return Unit.INSTANCE;
    }
}
