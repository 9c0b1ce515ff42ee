/*
 * Example host: does the Flutter engine's part under Robolectric. It attaches GbvMediaPlugin to an
 * in-process EngineMessenger, listens on gbv_media/progress, sends every call of the JSON-lines
 * file named by -Dcalls ({"method": "...", "arguments": {...}} per line), runs the main looper
 * until each is answered, prints the replies and progress events, then detaches.
 * Run: mvn -q -Pexample test -Dtest=ExampleHost -Dcalls=example/calls.jsonl
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EngineMessenger;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric provides the Android framework and the application context here. NATIVE graphics
 * mode makes Bitmap and Canvas calls do real pixel work instead of stubs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        EngineMessenger engine = new EngineMessenger();
        GbvMediaPlugin plugin = new GbvMediaPlugin();
        // The binding is given engine.platform as its messenger. That is what lets
        // engine.invokeMethod and engine.listen below reach the channels the plugin registers.
        FlutterPlugin.FlutterPluginBinding binding =
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), engine.platform);
        plugin.onAttachedToEngine(binding);
        // Subscribing only after onAttachedToEngine means the plugin's handler for this channel
        // already exists. Each event is printed as JSON.
        engine.listen("gbv_media/progress", null, event -> System.out.println("progress " + json(event)));

        // This is a one-element array so the reply lambdas can decrement it. A plain local int
        // cannot be changed from inside a lambda.
        int[] pending = {0};
        int sent = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            // Blank lines are skipped, so they neither count as calls nor take a number.
            if (line.trim().isEmpty()) {
                continue;
            }
            JSONObject call = new JSONObject(line);
            String method = call.getString("method");
            // Each call captures its own 1-based number among non-blank lines, so replies stay
            // identifiable even when answered out of order. For example, call, blank, call gives
            // numbers 1 and 2.
            int number = ++sent;
            // The count is raised before invokeMethod so that the wait loop below sees this call
            // even if its reply comes early.
            pending[0]++;
            // A missing "arguments" key gives opt null, which plain passes through as null.
            engine.invokeMethod("gbv_media/video", method, plain(call.opt("arguments")), reply -> {
                pending[0]--;
                // A reply is printed as exactly one of three outcomes: success with its value, not
                // implemented, or error with code, message and details.
                System.out.println("call " + number + " " + method + " -> " + (reply.success
                        ? "success " + json(reply.value)
                        : reply.notImplemented
                        ? "not implemented"
                        : "error " + reply.code + ": " + reply.message + " details=" + json(reply.details)));
            });
        }
        // This wall-clock deadline covers all calls together, not each call.
        long end = System.currentTimeMillis() + 60_000;
        while (pending[0] > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(pending[0] + " call(s) not answered in 60 s");
            }
            // Replies are delivered through tasks on the main looper, so idling it runs them. The
            // 5 ms sleep gives other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The plugin is detached only after every call has been answered.
        plugin.onDetachedFromEngine(binding);
    }

    /** JSON values as the Dart side sends them: Map, List, String, Integer/Long/Double, Boolean. */
    private static Object plain(Object value) throws Exception {
        // A LinkedHashMap keeps keys in the order the JSONObject iterator yields them. Nested
        // objects and arrays are converted recursively.
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null. Strings, numbers and booleans are returned unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    private static String json(Object value) {
        // JSONObject.wrap turns maps and lists into JSON. A null value prints as null.
        return String.valueOf(JSONObject.wrap(value));
    }
}
