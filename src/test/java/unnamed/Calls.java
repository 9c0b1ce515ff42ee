/* Test helper: attaches the plug-in to an in-process engine and makes calls on gbv_media/video. */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EngineMessenger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

final class Calls {
    static GbvMediaPlugin attach(EngineMessenger engine) {
        GbvMediaPlugin plugin = new GbvMediaPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), engine.platform));
        return plugin;
    }

    /** Calls method and runs the main looper until the answer arrives (at most 20 s). */
    static EngineMessenger.Reply call(EngineMessenger engine, String method, Map<String, Object> args) {
        AtomicReference<EngineMessenger.Reply> reply = new AtomicReference<>();
        engine.invokeMethod("gbv_media/video", method, args, reply::set);
        long end = System.currentTimeMillis() + 20_000;
        while (reply.get() == null) {
            assertTrue(method + " not answered in 20 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return reply.get();
    }
}
