/*
 * Exercises the plugin's method channel through an in-memory EngineMessenger. Each test attaches a
 * plugin with Calls.attach, sends a call, and checks the Reply for a value, a not-implemented
 * answer, or an error code and message. The last test detaches the plugin. It then checks that
 * neither the method channel nor the progress stream channel handles calls any more, and that the
 * plugin's executor is shut down.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import io.flutter.plugin.common.EngineMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginChannelTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own messenger and no
     * registered handler carries over to the next.
     */
    private final EngineMessenger engine = new EngineMessenger();

    @Test
    public void deviceModelAnswersThroughTheCodec() {
        Calls.attach(engine);
        EngineMessenger.Reply reply = Calls.call(engine, "deviceModel", null);
        assertTrue(reply.success);
        // The value must equal a map holding exactly these two Build fields, so an extra key fails
        // the check.
        assertEquals(Map.of("manufacturer", Build.MANUFACTURER, "model", Build.MODEL), reply.value);
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        Calls.attach(engine);
        EngineMessenger.Reply reply = Calls.call(engine, "rewindTime", Collections.emptyMap());
        assertTrue(reply.notImplemented);
        // A not-implemented answer is also reported as not a success.
        assertEquals(false, reply.success);
    }

    @Test
    public void badArgumentsAreAnsweredAsErrors() {
        Calls.attach(engine);
        EngineMessenger.Reply missing = Calls.call(engine, "probeVideo", Collections.emptyMap());
        assertEquals("invalid_argument", missing.code);
        assertEquals("Missing input.", missing.message);
        assertNull(missing.details);
        // A non-string jobId fails a cast the handler does not catch; the channel still answers.
        EngineMessenger.Reply uncaught = Calls.call(engine, "cancelProcessing", Map.of("jobId", 7));
        // An exception escaping the handler becomes the generic code error rather than the
        // invalid_argument that checked arguments give.
        assertEquals("error", uncaught.code);
    }

    @Test
    public void detachClearsBothChannelsAndStopsTheExecutor() {
        GbvMediaPlugin plugin = Calls.attach(engine);
        plugin.onDetachedFromEngine(null);
        assertTrue(Calls.call(engine, "deviceModel", null).notImplemented);
        ByteBuffer listen = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null));
        ByteBuffer[] reply = {listen}; // an empty reply (null) means no handler
        // The slot is seeded with the sent buffer, so reply[0] turning null shows the callback
        // really ran with an empty reply.
        engine.dart.send("gbv_media/progress", listen, r -> reply[0] = r);
        assertNull(reply[0]);
        assertTrue(plugin.executor.isShutdown());
    }
}
