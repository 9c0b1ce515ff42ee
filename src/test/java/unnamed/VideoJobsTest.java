/*
 * Drives the video channel end to end: probeVideo, createThumbnail, processVideo with its size
 * rules, quarter-turn path and cancelling, joinClips, createCardClip, and the argument errors they
 * answer. Video metadata and frames come from Robolectric's MediaMetadataRetriever shadow, and
 * track samples come from ShadowExtractor, so no real media is decoded. Calls.call is used where
 * the answer can be read at once. start() instead sends a call whose answer lands in first, so a
 * test can inspect plugin.processor or files on disk while the job is still open. awaitFirst()
 * then runs the main looper until that answer comes. Progress events are collected by listening on
 * the progress channel.
 */
package unnamed;

import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;

import io.flutter.plugin.common.EngineMessenger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowExtractor.class)
public class VideoJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final EngineMessenger engine = new EngineMessenger();
    /**
     * Built in a field initializer, so each test gets a plugin attached to its own messenger;
     * tests read its processor, context and cardEncoder fields directly.
     */
    private final GbvMediaPlugin plugin = Calls.attach(engine);
    /**
     * Holds the answer to the latest start() call. A test that starts a second job sets it back to
     * null first, so awaitFirst waits for the new answer.
     */
    private final AtomicReference<EngineMessenger.Reply> first = new AtomicReference<>();

    /** A file the device knows as a video of this size and stored rotation. */
    private String video(String name, int width, int height, int rotation) throws IOException {
        // The file is created empty; only the metadata registered for it in the shadow, given as
        // strings, makes it read as a video.
        String path = tmp.newFile(name).getPath();
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_ROTATION, "" + rotation);
        return path;
    }

    /** An image file, blue over its top half and red below. */
    private String image(String name, int width, int height, Bitmap.CompressFormat format) throws IOException {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.RED);
        // The first half of the row-major array covers the top rows; with an odd height such as 9,
        // the middle row is split between blue and red.
        Arrays.fill(pixels, 0, pixels.length / 2, Color.BLUE);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 90 only matters for JPEG; PNG ignores it.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file.getPath();
    }

    /**
     * A HashMap rather than Map.of, so values may be null and the map can be changed; later puts
     * use this to clear keys such as outputWidth and colorMatrix.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Starts a call without running the main looper; awaitFirst then waits for its answer. */
    private void start(String method, Map<String, Object> args) {
        engine.invokeMethod("gbv_media/video", method, args, first::set);
    }

    private EngineMessenger.Reply awaitFirst() throws InterruptedException {
        // Up to 4000 rounds of idling the main looper and then sleeping 5 ms, about 20 seconds at
        // most; returns null if no answer arrived.
        for (int i = 0; first.get() == null && i < 4000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return first.get();
    }

    private void assertError(String code, String message, EngineMessenger.Reply reply) {
        // Code and message are compared as one string, so a failure shows both.
        assertEquals(code + " " + message, reply.code + " " + reply.message);
    }

    @Test
    public void probeVideoAnswersSizeAndStoredRotation() throws IOException {
        String input = video("in.mp4", 1280, 720, 90);
        EngineMessenger.Reply reply = Calls.call(engine, "probeVideo", args("input", input));
        // Width and height are answered as stored, not swapped for the 90-degree rotation, which
        // comes back on its own.
        assertEquals(Map.of("width", 1280, "height", 720, "rotation", 90), reply.value);
        reply = Calls.call(engine, "probeVideo", args("input", input + ".gone"));
        assertError("input_missing", "The video file is missing.", reply);
    }

    @Test
    public void createThumbnailWritesTheScaledFrame() throws IOException {
        String input = video("in.mp4", 640, 360, 0);
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        // The frame sits at 1,500,000 µs, so positionMs 1500 must be turned into microseconds to
        // find it.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(input), 1_500_000L, frame);
        // The test never creates the thumbs folder, so writing the output must create it.
        String output = tmp.getRoot() + "/thumbs/t.jpg";
        EngineMessenger.Reply reply = Calls.call(engine, "createThumbnail",
                args("input", input, "output", output, "positionMs", 1500, "maxWidth", 320));
        // maxWidth 320 halves 640x360, so the height becomes 360 * 320 / 640 = 180.
        assertEquals(Map.of("path", output, "width", 320, "height", 180), reply.value);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output, bounds);
        assertEquals("320x180", bounds.outWidth + "x" + bounds.outHeight);
    }

    @Test
    public void processVideoSizesTheEditAndStreamsProgress() throws Exception {
        List<Object> events = new ArrayList<>();
        engine.listen("gbv_media/progress", null, events::add);
        String overlay = image("overlay.png", 16, 9, Bitmap.CompressFormat.PNG);
        String output = tmp.getRoot() + "/out/edit.mp4";
        // For 1280x720 with shortSide 481, the expected target below is 854x480. The short side
        // becomes the even 480, and the long side 1280 * 480 / 720 = 853.33 becomes the even 854.
        start("processVideo", args("jobId", "j1", "input", video("in.mp4", 1280, 720, 0), "output", output,
                "shortSide", 481, "videoBitrate", 4_000_000, "overlayPng", overlay, "colorMatrix", List.of(1, 0.5),
                "mirror", true, "rotationDegrees", 180));
        // The job is still in running here because its answer waits for the main looper, which has
        // not run yet.
        ProcessTask task = plugin.processor.running.get("j1");
        assertEquals("854x480 854x480", task.targetWidth + "x" + task.targetHeight + " "
                + task.overlay.getWidth() + "x" + task.overlay.getHeight());
        assertEquals(output, awaitFirst().value);
        // The listener gets exactly one event for this job, with progress 1.0.
        assertEquals(List.of(Map.of("job", "j1", "progress", 1.0)), events);
        assertTrue(plugin.processor.running.isEmpty());

        // A stored quarter turn swaps the sides.
        first.set(null);
        // Once turned, the video is 720 wide by 1280 high, so with shortSide 481 the target is 480
        // wide and 854 high.
        start("processVideo", args("jobId", "j2", "input", video("tall.mp4", 1280, 720, 90), "output", output,
                "shortSide", 481, "videoBitrate", 1));
        task = plugin.processor.running.get("j2");
        assertEquals("480x854", task.targetWidth + "x" + task.targetHeight);
        assertEquals(output, awaitFirst().value);
    }

    @Test
    public void quarterTurnGoesThroughTurnTaskWhileItsIdIsPending() throws Exception {
        String input = video("in.mp4", 1280, 720, 0);
        // Two tracks with interleaved samples of 3, 1 and 2 bytes, 6 in all, which is the size the
        // turned copy must reach.
        ShadowExtractor.add(input, MediaFormat.createVideoFormat("video/avc", 1280, 720),
                        MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1))
                .sample(0, 0, MediaExtractor.SAMPLE_FLAG_SYNC, new byte[] {1, 2, 3})
                .sample(1, 0, MediaExtractor.SAMPLE_FLAG_SYNC, new byte[] {4})
                .sample(0, 33_333, 0, new byte[] {5, 6});
        String output = tmp.getRoot() + "/turned.mp4";
        Map<String, Object> job = args("jobId", "t", "input", input, "output", output, "shortSide", 480,
                "videoBitrate", 1, "rotationDegrees", 90);
        start("processVideo", job);
        // While the video is turning, the job's id is held in pending.
        assertEquals("[t]", plugin.processor.pending.toString());
        // The main looper does not run yet, so the turned copy stays until the edit ends.
        File turned = new File(output + ".turn.mp4");
        // Polls the file size for about 10 seconds at most.
        for (int i = 0; turned.length() < 6 && i < 2000; i++) {
            Thread.sleep(5);
        }
        assertEquals(6, turned.length());
        // Reusing the id while it is pending is refused at once.
        assertError("invalid_argument", "A job with this id is already running.",
                Calls.call(engine, "processVideo", job));
        assertEquals(output, awaitFirst().value);
        assertTrue(plugin.processor.pending.isEmpty());
        // Once the job answers, its id leaves pending and the turned copy is deleted.
        assertFalse(turned.exists());

        // An input the extractor cannot read fails the turn.
        first.set(null);
        // bad.mp4 has metadata but no ShadowExtractor clip, so opening it throws and the answer
        // names turn as the failed step in its details.
        start("processVideo", args("jobId", "u", "input", video("bad.mp4", 8, 8, 0), "output", output,
                "shortSide", 8, "videoBitrate", 1, "rotationDegrees", 270));
        EngineMessenger.Reply reply = awaitFirst();
        assertError("processing_failed", "The video could not be turned.", reply);
        assertEquals("turn", ((Map<?, ?>) reply.details).get("step"));
    }

    @Test
    public void cancelProcessingAnswersAtOnceAndTheJobCancelled() throws Exception {
        start("processVideo", args("jobId", "c", "input", video("in.mp4", 640, 360, 0),
                "output", tmp.getRoot() + "/c.mp4", "shortSide", 360, "videoBitrate", 1));
        // Cancel answers success with no value at once; the job itself then answers with the
        // cancelled error.
        EngineMessenger.Reply cancel = Calls.call(engine, "cancelProcessing", args("jobId", "c"));
        assertTrue(cancel.success && cancel.value == null);
        assertError("cancelled", "The job was cancelled.", awaitFirst());
        assertTrue(plugin.processor.running.isEmpty());

        // A job still turning answers cancelled when its turn ends, even where a new job took its id.
        List<Object> events = new ArrayList<>();
        engine.listen("gbv_media/progress", null, events::add);
        first.set(null);
        start("processVideo", args("jobId", "p", "input", video("q.mp4", 8, 8, 0),
                "output", tmp.getRoot() + "/p.mp4", "shortSide", 8, "videoBitrate", 1, "rotationDegrees", 90));
        // Cancel is sent without waiting; its callback asserts success when the looper runs.
        engine.invokeMethod("gbv_media/video", "cancelProcessing", args("jobId", "p"), r -> assertTrue(r.success));
        String input = video("s.mp4", 8, 8, 0), output = tmp.getRoot() + "/s.mp4";
        // s.mp4 gets an extractor clip so its turn can finish, while q.mp4 has none and its own
        // turn would fail.
        ShadowExtractor.add(input, MediaFormat.createVideoFormat("video/avc", 8, 8)).sample(0, 0, 1, new byte[] {1});
        // A new job under the same id p runs to its output, yet the first p still answers
        // cancelled below.
        assertEquals(output, Calls.call(engine, "processVideo", args("jobId", "p", "input", input,
                "output", output, "shortSide", 8, "videoBitrate", 1, "rotationDegrees", 270)).value);
        assertError("cancelled", "The job was cancelled.", awaitFirst());
        // Only one progress event for p reaches the listener across both jobs.
        assertEquals(List.of(Map.of("job", "p", "progress", 1.0)), events);
    }

    @Test
    public void joinClipsAnswersTheJoinOrTheRefusalCode() throws IOException {
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 640, 360);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        List<String> clips = new ArrayList<>();
        for (String name : new String[] {"a.mp4", "b.mp4"}) {
            clips.add(tmp.newFile(name).getPath());
            ShadowExtractor.add(clips.get(clips.size() - 1), video, audio)
                    .sample(0, 0, MediaExtractor.SAMPLE_FLAG_SYNC, new byte[] {1})
                    .sample(1, 0, MediaExtractor.SAMPLE_FLAG_SYNC, new byte[] {2})
                    .sample(0, 40_000, 0, new byte[] {3});
        }
        String output = tmp.getRoot() + "/joined.mp4";
        EngineMessenger.Reply reply = Calls.call(engine, "joinClips", args("inputs", clips, "output", output));
        // Each clip counts for 80,000 µs, so the second clip starts at 80,000 and the two make
        // 160,000.
        assertEquals(Map.of("clipCount", 2, "durationUs", 160_000L, "clipOffsetsUs", List.of(0L, 80_000L)),
                reply.value);

        // Registering b.mp4 again with only an audio track makes the join refuse with no_video.
        ShadowExtractor.add(clips.get(1), audio).sample(0, 0, MediaExtractor.SAMPLE_FLAG_SYNC, new byte[] {2});
        reply = Calls.call(engine, "joinClips", args("inputs", clips, "output", output));
        assertEquals("no_video", reply.code);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createCardClipRendersTheCardAndSilenceThenAnswers() throws Exception {
        String output = tmp.getRoot() + "/card.mp4";
        // A 90x160 portrait card goes into a 320x180 landscape frame with rotationDegrees 90,
        // lasting 3000 ms.
        start("createCardClip", args("input", image("card.png", 90, 160, Bitmap.CompressFormat.PNG),
                "output", output, "width", 320, "height", 180, "durationMs", 3000, "videoBitrate", 1,
                "rotationDegrees", 90));
        // The rendered card sits beside the output as the output path plus .card.png, and it can
        // be read here because the job has not answered yet.
        Bitmap card = BitmapFactory.decodeFile(output + ".card.png");
        // The portrait card, turned back a quarter, fills the landscape frame: its top is at the left.
        assertEquals("320x180", card.getWidth() + "x" + card.getHeight());
        // On the middle row, x 40 must be blue and x 280 red.
        assertEquals(List.of(Color.BLUE, Color.RED), List.of(card.getPixel(40, 90), card.getPixel(280, 90)));
        File silence = new File(plugin.context.getCacheDir(), "silence-3000ms.wav");
        // The silence file is named after its length and holds a 44-byte header plus 3 s of 44100
        // samples at 2 bytes each: 44 + 264,600 = 264,644 bytes.
        assertEquals(44 + 3 * 44100 * 2, silence.length());
        assertEquals(output, awaitFirst().value);
        // After the answer, the card image is removed and the encoder holds no transformers.
        assertFalse(new File(output + ".card.png").exists());
        assertTrue(plugin.cardEncoder.transformers.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardRefusesMissingAndNonPngCards() throws IOException {
        // A mutable map, so the same arguments can be reused with a different input.
        Map<String, Object> card = args("output", tmp.getRoot() + "/c.mp4", "width", 32, "height", 32,
                "durationMs", 1000, "videoBitrate", 1, "input", tmp.getRoot() + "/none.png");
        assertError("input_missing", "The question card image is missing.",
                Calls.call(engine, "createCardClip", card));
        card.put("input", image("card.jpg", 32, 32, Bitmap.CompressFormat.JPEG));
        // A file holding real JPEG data is refused as not a PNG.
        assertError("invalid_argument", "The question card must be a PNG image.",
                Calls.call(engine, "createCardClip", card));
    }

    @Test
    public void processVideoRefusesBadValuesWithAnAnswer() throws IOException {
        Map<String, Object> job = args("jobId", "v", "input", video("in.mp4", 640, 360, 0),
                "output", tmp.getRoot() + "/v.mp4", "shortSide", 360, "videoBitrate", 1, "rotationDegrees", 45);
        // Only the four quarter-turn values are accepted.
        assertError("invalid_argument", "The rotation must be 0, 90, 180 or 270 degrees.",
                Calls.call(engine, "processVideo", job));
        // A zero width with a non-zero height makes the explicit output size invalid.
        job.putAll(args("rotationDegrees", 0, "outputWidth", 0, "outputHeight", 10));
        assertError("invalid_argument", "Output size is not valid.", Calls.call(engine, "processVideo", job));
        // With outputWidth set to null, shortSide decides the size, and 1 is too small.
        job.putAll(args("outputWidth", null, "shortSide", 1));
        assertError("invalid_argument", "Short side is too small.", Calls.call(engine, "processVideo", job));
        job.put("input", tmp.newFile("blank.mp4").getPath());
        // An empty file with no registered metadata has no width or height.
        assertError("invalid_argument", "Video has no size.", Calls.call(engine, "processVideo", job));
    }

    @Test
    public void argumentErrorsAnswerInvalidArgument() {
        // None of these paths exist, yet every answer is an argument error rather than a
        // missing-file error.
        Map<String, Object> job = args("jobId", "a", "input", "in", "output", "out", "shortSide", 2);
        assertError("invalid_argument", "Missing videoBitrate.", Calls.call(engine, "processVideo", job));
        // A non-number entry makes the colour filter invalid.
        job.putAll(args("videoBitrate", 1, "colorMatrix", List.of(1, "x")));
        assertError("invalid_argument", "The colour filter is not valid.", Calls.call(engine, "processVideo", job));
        job.putAll(args("colorMatrix", null, "outputWidth", "wide"));
        // A string outputWidth is named in its own message.
        assertError("invalid_argument", "outputWidth is not valid.", Calls.call(engine, "processVideo", job));
        // joinClips needs a non-empty list whose entries are all strings.
        assertError("invalid_argument", "A clip path is not valid.",
                Calls.call(engine, "joinClips", args("inputs", List.of(1), "output", "o")));
        assertError("invalid_argument", "No clips to join.",
                Calls.call(engine, "joinClips", args("inputs", List.of(), "output", "o")));
    }
}
