/*
 * Exercises CameraMediaUtils' static helpers under Robolectric: clip joining and sample copying,
 * image and audio conversion, effect geometry, pigeon channel setup, device checks, and small
 * reflection, coroutine, collection and text helpers. Tests fill ShadowExtractor with fake media
 * files by path, using add and sample, and JPEG encoding goes through ShadowYuv. The records and
 * the plane, fmt and clip helpers build inputs, and refusal and code run joinClips expecting it to
 * throw. Tests share the out file and static state such as RecordingMuxer.writes and the quirk
 * map, so a value one test sets can still be there in a later one.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.CameraMediaUtils.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.*;
import android.media.*;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Range;
import android.view.*;
import android.widget.*;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.EngineMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaMuxer;

/**
 * These two shadows apply to every test in the class. A single test can add more, as the
 * sample-copy test does with RecordingMuxer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowExtractor.class, CameraMediaUtilsTest.ShadowYuv.class})
public class CameraMediaUtilsTest {
    // This value is used as the flags of keyframe samples. Samples given 0 are not sync.
    static final int SYNC = MediaExtractor.SAMPLE_FLAG_SYNC;
    final Context ctx = RuntimeEnvironment.getApplication();
    // Joins write to this one path in the app cache, so each test overwrites what an earlier one
    // left there.
    final File out = new File(ctx.getCacheDir(), "out.mp4");

    /** Encodes the Y plane to JPEG as a device would. */
    @Implements(YuvImage.class)
    public static class ShadowYuv {
        @RealObject YuvImage real;

        /**
         * Only luma bytes are read, at row (top + y) and column (left + x) with the image width as
         * row stride, and chroma is ignored, so the JPEG is grey. For example, with width 4, pixel
         * (1, 1) of a rectangle at the origin reads Y byte 5.
         */
        @Implementation
        protected boolean compressToJpeg(Rect r, int quality, OutputStream stream) {
            Bitmap b = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < r.height(); y++) for (int x = 0; x < r.width(); x++) {
                int l = real.getYuvData()[(r.top + y) * real.getWidth() + r.left + x] & 0xFF;
                b.setPixel(x, y, Color.rgb(l, l, l));
            }
            return b.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    // Each record component is named after the interface method it satisfies, so the generated
    // accessors implement FramePlane and ImageFrame directly.
    record Plane(ByteBuffer getBuffer, int getRowStride, int getPixelStride) implements FramePlane {
    }

    // The planes are varargs, so a frame can be built with no planes at all, as the JPEG-format
    // refusal does.
    record Frame(int getFormat, int getWidth, int getHeight, FrameImageInfo getImageInfo, FramePlane... getPlanes)
            implements ImageFrame {
    }

    // Each int is cast to a byte, so values 128 to 255 are stored as negative bytes; 255, for
    // instance, becomes -1.
    static FramePlane plane(int row, int pixel, int... bytes) {
        ByteBuffer b = ByteBuffer.allocate(bytes.length);
        for (int v : bytes) b.put((byte) v);
        return new Plane(b, row, pixel);
    }

    // A width of 0 or less leaves KEY_WIDTH unset, which is how the audio format A is made.
    static MediaFormat fmt(String mime, int width) {
        MediaFormat f = new MediaFormat();
        f.setString(MediaFormat.KEY_MIME, mime);
        if (width > 0) f.setInteger(MediaFormat.KEY_WIDTH, width);
        return f;
    }

    // With the default V, A order, track 0 is video and track 1 is audio, and the sample calls in
    // these tests rely on that.
    static final MediaFormat V = fmt("video/avc", 640), A = fmt("audio/mp4a-latm", 0);

    /** Video at 0 and 33,333 us, audio at 0: 66,666 us long. */
    static ShadowExtractor.Clip clip(String path, MediaFormat... formats) {
        // Samples are only added to tracks 0 and 1. A clip given three formats, as in the
        // unexpected_track case, therefore leaves its third track empty.
        return ShadowExtractor.add(path, formats.length > 0 ? formats : new MediaFormat[] {V, A})
                .sample(0, 0, SYNC, new byte[] {1}).sample(1, 0, SYNC, new byte[] {2})
                .sample(0, 33333, 0, new byte[] {3});
    }

    // The paths are copied into a mutable ArrayList. A join that succeeds fails the test with
    // AssertionError, and an exception of another type fails with ClassCastException.
    ClipJoinException refusal(String output, String... paths) {
        try {
            joinClips(output, new ArrayList<>(Arrays.asList(paths)));
        } catch (Exception e) {
            return (ClipJoinException) e;
        }
        throw new AssertionError();
    }

    String code(String... paths) {
        return refusal(out.getPath(), paths).code;
    }

    @Test
    public void joinClipsCopiesSamplesAtPrefixSumOffsets() throws Exception {
        clip("/a");
        ShadowExtractor.add("/b", V, A).sample(0, 1_000_000, SYNC, new byte[] {4})
                .sample(1, 1_000_000, SYNC, new byte[] {5}).sample(0, 1_050_000, 0, new byte[] {6})
                .sample(0, 1_100_000, 0, new byte[] {7});
        // Clip b's video runs from 1,000,000 to 1,100,000 with a last gap of 50,000, and clip a's
        // from 0 to 33,333 with a gap of 33,333.
        JoinResult r = joinClips(out.getPath(), new ArrayList<>(List.of("/a", "/b")));
        assertEquals(2, r.clipCount);
        // Both durations fit the video span plus the last frame gap: 33,333 + 33,333 = 66,666 for
        // clip a, and 100,000 + 50,000 = 150,000 for clip b.
        assertEquals(66_666 + 150_000, r.durationUs);
        // Clip b's offset is the sum of the durations before it, so its samples land on the output
        // timeline after clip a ends.
        assertArrayEquals(new long[] {0, 66_666}, r.clipOffsetsUs);
        // The expected bytes are the seven payloads in read order, one each, with nothing else in
        // the file.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, java.nio.file.Files.readAllBytes(out.toPath()));
    }

    @Test
    public void joinRefusesWithItsCodes() {
        // An empty path list is refused before any file is opened.
        assertEquals("invalid_argument", code());
        assertEquals("unreadable_clip", code("/missing"));
        ShadowExtractor.add("/na", A);
        assertEquals("no_video", code("/na"));
        ShadowExtractor.add("/nv", V);
        assertEquals("no_audio", code("/nv"));
        clip("/three", V, A, A);
        assertEquals("unexpected_track", code("/three"));
        // This clip has a video sample but no audio sample.
        ShadowExtractor.add("/silent", V, A).sample(0, 0, SYNC, new byte[1]);
        assertEquals("empty_clip", code("/silent"));
        // The first video sample has flags 0, so the clip does not start on a keyframe.
        ShadowExtractor.add("/late", V, A).sample(0, 0, 0, new byte[1]).sample(1, 0, SYNC, new byte[1]);
        assertEquals("not_keyframe_start", code("/late"));
        MediaFormat first = fmt("video/avc", 640), other = fmt("video/avc", 640), audio = fmt("audio/mp4a-latm", 0);
        first.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        other.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        clip("/a", first, A);
        audio.setInteger(MediaFormat.KEY_SAMPLE_RATE, 48000);
        // The second clip differs from the first in both video frame rate and audio sample rate,
        // yet the expected message below names only the frame rate.
        clip("/b", other, audio);
        ClipJoinException e = refusal(out.getPath(), "/a", "/b");
        assertEquals("format_mismatch", e.code);
        assertEquals("Copy join refused: a clip differs from the first clip in frame rate.", e.getMessage());
    }

    @Test
    public void joinFailuresNameTheStageAndLeaveNoFile() throws Exception {
        clip("/a");
        // The parent directory does not exist, so opening the output fails. The note records how
        // many clips were asked for.
        ClipJoinException e = refusal(ctx.getCacheDir() + "/no/dir/out.mp4", "/a");
        assertEquals("processing_failed join_open 1 clips", e.code + " " + e.step + " " + e.note);
        MediaFormat tilted = fmt("video/avc", 640);
        // A rotation of 45 is not a quarter turn, and the expected failure happens in the setup
        // stage, before any copying.
        tilted.setInteger(MediaFormat.KEY_ROTATION, 45);
        clip("/tilted", tilted, A);
        assertEquals("join_setup", refusal(out.getPath(), "/tilted").step);
        // An audio sample with null data is appended, so the copy stage fails on clip 1. The
        // assertion that follows shows the partly written output is deleted.
        clip("/a").sample(1, 40000, 0, null);
        e = refusal(out.getPath(), "/a");
        assertEquals("processing_failed join_copy clip 1 of 1", e.code + " " + e.step + " " + e.note);
        assertFalse(out.exists());
        // An 8 MiB sample is enough to be refused as too large. The limit itself is not shown in
        // this test.
        clip("/big").sample(0, 50000, 0, new byte[8 * 1024 * 1024]);
        assertEquals("sample_too_large", code("/big"));
    }

    @Implements(MediaMuxer.class)
    public static class RecordingMuxer extends ShadowMediaMuxer {
        static final List<String> writes = new ArrayList<>();

        @Implementation
        protected static void nativeWriteSampleData(long m, int track, ByteBuffer b, int off, int size, long us, int flags) {
            writes.add(track + "@" + us + "/" + flags);
        }
    }

    @Test
    @Config(shadows = RecordingMuxer.class)
    public void copySamplesShiftsTimesKeepsSyncAndDropsStaleAudio() throws Exception {
        // The timeline holds video at 1,000,000 (sync) and 1,033,333 (flags 4), and audio at
        // 990,000 (sync) and twice at 1,010,000.
        ShadowExtractor.add("/c", V, A).sample(0, 1_000_000, SYNC, new byte[1]).sample(1, 990_000, SYNC, new byte[1])
                .sample(0, 1_033_333, 4, new byte[1]).sample(1, 1_010_000, 0, new byte[1])
                .sample(1, 1_010_000, 0, new byte[1]);
        MediaMuxer muxer = new MediaMuxer(out.getPath(), 0);
        CopyState state = new CopyState(muxer, muxer.addTrack(V), muxer.addTrack(A));
        muxer.start();
        RecordingMuxer.writes.clear();
        // Every expected time equals the source time minus 990,000 plus the 5,000,000 offset,
        // where 990,000 is the value passed in the ClipInfo. For example, 1,033,333 maps to
        // 5,043,333.
        copySamples(new ClipInfo("/c", 0, 1, V, A, 0, 990_000, 0), 5_000_000, state);
        // Flags 4 comes out as 0 while sync stays 1. The second audio sample at 1,010,000 is
        // missing, since it is not later than the audio written before it.
        assertEquals(List.of("0@5010000/1", "1@5000000/1", "0@5043333/0", "1@5020000/0"), RecordingMuxer.writes);
        assertEquals(1, state.droppedAudioCount);
        // This holds the shifted time of the last audio sample actually written, not of the
        // dropped one.
        assertEquals(5_020_000, state.lastAudioUs);
        muxer.release();
    }

    @Test
    public void readHeifMetadataSwapsSizeOfQuarterTurn() throws Exception {
        MediaFormat image = fmt("image/vnd.android.heic", 0);
        image.setInteger(MediaFormat.KEY_ROTATION, 90);
        // The HEIC track sits behind an audio track, so the rotation is read from the image track
        // rather than from track 0.
        ShadowExtractor.add("/h", A, image);
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource("/h");
        ImageMetadata m = new ImageMetadata();
        m.rawWidth = 4000;
        m.rawHeight = 3000;
        readHeifMetadata(m, extractor);
        // A 90-degree rotation swaps the raw 4000x3000 size into 3000x4000.
        assertEquals("3000x4000@90", m.width + "x" + m.height + "@" + m.rotationDegrees);
    }

    @Test
    public void imageProxyToBitmapConvertsYuvAndRgba() {
        // The Y plane has row stride 3, so row 0 is 255, 0, row 1 is 0, 255, and the byte 9 is row
        // padding that gets skipped. All four pixels share U 85 and V 255.
        Bitmap yuv = imageProxyToBitmap(new Frame(ImageFormat.YUV_420_888, 2, 2, null,
                plane(3, 1, 255, 0, 9, 0, 255), plane(1, 1, 85), plane(1, 1, 255)));
        // The expected colour fits full-range BT.601 for Y 255, U 85 and V 255. R is 255 +
        // 1.402·127, clamped to 255. G is 255 − 0.344·(−43) − 0.714·127 ≈ 179. B is 255 +
        // 1.772·(−43) ≈ 179.
        assertEquals(Color.rgb(255, 179, 179), yuv.getPixel(0, 0));
        // With row stride 8 and pixel stride 4, row 0 is 10, 20, 30, 255 followed by four padding
        // bytes, and row 1 starts at byte 8.
        Bitmap rgba = imageProxyToBitmap(new Frame(PixelFormat.RGBA_8888, 1, 2, null,
                plane(8, 4, 10, 20, 30, 255, 0, 0, 0, 0, 40, 50, 60, 128)));
        assertEquals(Color.rgb(10, 20, 30), rgba.getPixel(0, 0));
        // The alpha byte 128 is carried into the bitmap instead of being forced to opaque.
        assertEquals(Color.argb(128, 40, 50, 60), rgba.getPixel(0, 1));
    }

    ExifInterface jpeg(FrameImageInfo info) throws Exception {
        // The frame is 4x2 with an all-zero Y plane and neutral chroma of 128. The last two
        // toJpegBytes arguments are 90 and 90, and the expected Orientation 6 is the EXIF code for
        // a 90-degree turn.
        ImageFrame f = new Frame(ImageFormat.YUV_420_888, 4, 2, info, plane(4, 1, new int[8]),
                plane(2, 1, 128, 128), plane(2, 1, 128, 128));
        return new ExifInterface(new ByteArrayInputStream(toJpegBytes(f, null, 90, 90)));
    }

    @Test
    public void toJpegBytesWritesExifTags() throws Exception {
        String[][] capture = {{"ExposureTime", "1/100"}, {"FNumber", "18/10"}, {"PhotographicSensitivity", "200"},
                {"Flash", "1"}, {"FocalLength", "435/100"}, {"WhiteBalance", "0"}, {"DateTime", "2026:12:16 10:00:00"},
                {"GPSLatitudeRef", "N"}, {"GPSLatitude", "52/1,31/1,0/1"}, {"GPSAltitudeRef", "1"}};
        ExifInterface exif = jpeg(b -> {
            b.setAttribute("Contrast", "1", b.attributes);
            b.setAttribute("GPSSpeedRef", "M", b.attributes);
            for (String[] tag : capture) b.setAttribute(tag[0], tag[1], b.attributes);
        });
        // Make, Model, XResolution, ImageLength and the group defaults ExifVersion, GPSTrackRef
        // and GPSVersionID are filled in by the helper. ImageLength is 2 because the frame is two
        // rows high. ExposureTime 1/100 and FNumber 18/10 read back as the decimals 0.01 and 1.8.
        String[][] expected = {{"Orientation", "6"}, {"XResolution", "72/1"}, {"Make", Build.MANUFACTURER},
                {"Model", Build.MODEL}, {"ImageLength", "2"}, {"Contrast", "1"}, {"ExifVersion", "0230"},
                {"GPSSpeedRef", "M"}, {"GPSTrackRef", "T"}, {"GPSVersionID", "2300"}, {"ExposureTime", "0.01"},
                {"FNumber", "1.8"}, {"ISOSpeedRatings", "200"}}; // the host's name for PhotographicSensitivity
        for (String[] tag : expected) assertEquals(tag[0], tag[1], exif.getAttribute(tag[0]));
        // Flash through GPSLatitude, entries 3 to 8 of capture, read back exactly as written.
        for (String[] tag : Arrays.copyOfRange(capture, 3, 9)) assertEquals(tag[0], tag[1], exif.getAttribute(tag[0]));
        // GPSAltitudeRef is read as raw bytes, because it is stored as the single byte 1 rather
        // than as text.
        assertArrayEquals(new byte[] {1}, exif.getAttributeBytes("GPSAltitudeRef"));
    }

    @Test
    public void toJpegBytesLeavesEmptyGroupsOutAndRefusesOtherFormats() throws Exception {
        ExifInterface exif = jpeg(null);
        // With no info callback, no tag of the Exif or GPS group is set. The defaults ExifVersion
        // and GPSSpeedRef, present in the previous test, are therefore left out.
        assertNull(exif.getAttribute("ExifVersion"));
        assertNull(exif.getAttribute("GPSSpeedRef"));
        // A JPEG-format frame is refused with IllegalArgumentException, so only raw pixel formats
        // are converted.
        assertThrows(IllegalArgumentException.class, () -> toJpegBytes(new Frame(ImageFormat.JPEG, 1, 1, null), null, 90, 0));
    }

    @Test
    public void mixChannelsScalesAccumulatesAndClamps() {
        ByteBuffer in = ByteBuffer.allocate(8).putShort((short) 1000).putShort((short) 3000)
                .putShort((short) 30000).putShort((short) 30000);
        ByteBuffer mixed = ByteBuffer.allocate(4).putShort((short) 100).putShort((short) 0);
        PcmFormat pcm16 = new PcmFormat(44100, 2, 2), pcmFloat = new PcmFormat(44100, 1, 4);
        // Both input frames are mixed down to one channel with coefficients 1 and 1, and added to
        // what mixed already holds. Frame 0 gives 1000 + 3000 + 100 = 4100.
        mixChannels(in.flip(), pcm16, mixed.flip(), pcm16, new ChannelMixMatrix(2, 1, new float[] {1, 1}), 2, true);
        assertEquals(4100, mixed.getShort(0));
        // Frame 1 sums 30000 + 30000 = 60000, which is clamped to the 16-bit maximum 32767 instead
        // of wrapping.
        assertEquals(32767, mixed.getShort(2));
        ByteBuffer floats = ByteBuffer.allocate(8).putFloat(0.5f).putFloat(-2f).flip();
        ByteBuffer shorts = ByteBuffer.allocate(4);
        // With accumulate false, the earlier contents of shorts play no part.
        mixChannels(floats, pcmFloat, shorts, pcm16, new ChannelMixMatrix(1, 1, new float[] {1}), 2, false);
        // Float 0.5 becomes 0.5·32767 = 16383.5, stored as 16383. Float −2 is clamped to −32768.
        assertEquals(16383, shorts.getShort(0));
        assertEquals(-32768, shorts.getShort(2));
        assertTrue(isUsableCodecFormat(pcmFloat));
        // A negative sample rate makes the format unusable.
        assertFalse(isUsableCodecFormat(new PcmFormat(-1, 2, 2)));
    }

    @Test
    public void computeRotationSumsQuarterTurnsOrGivesUp() {
        MatrixEffect noOpWhenTurned = (w, h) -> w == 480 && h == 640;
        // On a 640x480 frame, the 90-degree effect turns the size to 480x640. There the matrix
        // effect reports itself a no-op and is skipped, and 90 + 180 gives 270.
        Object[] effects = {new RotationEffect(1, 90), noOpWhenTurned, new RotationEffect(1, 180)};
        FrameInfo frame = new FrameInfo(640, 480, 0);
        assertEquals(270f, computeRotation(frame, FrozenList.fromArray(3, effects)), 0);
        // On the unturned 640x480 frame the same matrix effect is not a no-op, so no rotation can
        // be computed and −1 comes back.
        assertEquals(-1f, computeRotation(frame, FrozenList.fromArray(1, new Object[] {noOpWhenTurned})), 0);
        // A RotationEffect whose first argument is 2 instead of 1, and any effect of an unknown
        // type, also give −1.
        assertEquals(-1f, computeRotation(frame, FrozenList.fromArray(1, new Object[] {new RotationEffect(2, 90)})), 0);
        assertEquals(-1f, computeRotation(frame, FrozenList.fromArray(1, new Object[] {new VideoEffect() {}})), 0);
    }

    @Test
    public void geometryHelpers() {
        float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1};
        // The array is a copy of AXIS_VECTORS padded to seven slots, so setting slot 6 leaves the
        // shared constant unchanged.
        Object[] points = Arrays.copyOf(AXIS_VECTORS, 7, Object[].class);
        points[6] = new float[] {2, 4, 6, 2};
        FrozenList moved = transformPoints(m, FrozenList.fromArray(7, points));
        assertArrayEquals(new float[] {0, 0, 0, 1}, (float[]) moved.get(1), 0);
        // Read column-major, the matrix adds w to x. Point (2, 4, 6, 2) becomes (4, 4, 6, 2),
        // which divided by w gives (2, 2, 3, 1).
        assertArrayEquals(new float[] {2, 2, 3, 1}, (float[]) moved.get(6), 0);
        float[] plane = {0, 0, 1, 5};
        // The result lies on the plane, at z 5, with w 1.
        assertArrayEquals(new float[] {0, 0, 5, 1},
                intersectLineWithPlane(new float[] {0, 0, 5}, plane, new float[3], new float[] {0, 0, 10}), 0);
        assertTrue(isOnInnerSide(new float[] {9, 9, 5}, plane));
        // A point exactly on the plane counts as the inner side, while one at z 6 does not.
        assertFalse(isOnInnerSide(new float[] {0, 0, 6}, plane));
        SizeTransform turn = (w, h) -> new FrameSize(h, w), half = (w, h) -> new FrameSize(w / 2, h / 2);
        FrameSize size = computeOutputSize(640, 480, List.of(turn, half));
        // The transforms apply in list order: 640x480 is turned to 480x640, then halved to
        // 240x320.
        assertEquals("240x320", size.width + "x" + size.height);
        // A zero width is refused even with no transforms.
        assertThrows(IllegalArgumentException.class, () -> computeOutputSize(0, 480, List.of()));
    }

    static Object send(EngineMessenger engine, String channel, Object... args) {
        // The answer is read right after send returns, which relies on EngineMessenger replying
        // before send returns. The slot starts at 0, so a missing reply can be told apart from a
        // null answer.
        Object[] reply = {0};
        engine.dart.send("dev.flutter.pigeon.camera_android_camerax." + channel,
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(args)),
                r -> reply[0] = StandardMessageCodec.INSTANCE.decodeMessage(r));
        return reply[0];
    }

    @Test
    public void pigeonChannelsReachTheApiAndNullClearsThem() {
        EngineMessenger engine = new EngineMessenger();
        PigeonRegistrar registrar = new PigeonRegistrar();
        setUpSystemServicesManager(engine.platform, new SystemServicesApi(registrar) {
            public Object pigeon_defaultConstructor() { return "manager"; }
            public void requestCameraPermissions(Object i, boolean audio, java.util.function.Consumer<Object> c) {
                c.accept(i + " " + audio);
            }
            public String getTempFilePath(Object i, String p, String s) { return p + i + s; }
        });
        // The constructor answers a list holding null. The instance it made is then found again
        // under id 7 by the next calls.
        assertEquals(Collections.singletonList(null), send(engine, "SystemServicesManager.pigeon_defaultConstructor", 7L));
        // The API receives the instance registered under id 7, not the id itself, hence "manager
        // true".
        assertEquals(List.of("manager true"), send(engine, "SystemServicesManager.requestCameraPermissions", 7L, true));
        assertEquals(List.of("tmp-manager.jpg"), send(engine, "SystemServicesManager.getTempFilePath", 7L, "tmp-", ".jpg"));
        String[] ops = {"higherQualityOrLowerThan", "higherQualityThan", "lowerQualityOrHigherThan", "lowerQualityThan"};
        setUpFallbackStrategy(engine.platform, new FallbackStrategyApi(registrar) {
            public Object higherQualityOrLowerThan(Object q) { return ops[0] + q; }
            public Object higherQualityThan(Object q) { return ops[1] + q; }
            public Object lowerQualityOrHigherThan(Object q) { return ops[2] + q; }
            public Object lowerQualityThan(Object q) { return ops[3] + q; }
        });
        for (int i = 0; i < 4; i++) {
            send(engine, "FallbackStrategy." + ops[i], (long) i, "HD");
            // Each fallback method's result is registered under the id passed as the first
            // argument.
            assertEquals(ops[i] + "HD", registrar.instances.get((long) i));
        }
        setUpSystemServicesManager(engine.platform, null);
        setUpFallbackStrategy(engine.platform, null);
        // After the handlers are cleared with null, a call still gets a reply, which decodes to
        // null.
        assertNull(send(engine, "SystemServicesManager.getTempFilePath", 7L, "a", "b"));
        assertNull(send(engine, "FallbackStrategy." + ops[3], 1L, "SD"));
    }

    @Test
    public void getMimeTypeFromConfigOrExtension() {
        // A MIME type set in the config wins over the extension, even when the two disagree.
        assertEquals("video/mp4", getMimeType(ctx, new MediaEntry(new LocalMediaConfig(Uri.parse("x.jpg"), "video/mp4"))));
        String[][] cases = {{"file:///a/b.JPG", "image/jpeg"}, {"/x.bmp", "image/bmp"}, {"/x.doc", null}, {"/x", null}};
        // The extension is matched without regard to case, as JPG shows. An unknown extension or
        // no extension gives null.
        for (String[] c : cases) assertEquals(c[1], getMimeType(ctx, new MediaEntry(new LocalMediaConfig(Uri.parse(c[0]), null))));
        assertNull(getMimeType(ctx, new MediaEntry(null)));
        assertEquals(2, resolveEncoderType("image/png"));
        assertEquals(1, resolveEncoderType("audio/aac"));
    }

    @Test
    public void deviceQuirks() {
        ExtraCroppingQuirk.SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP.put("SM-T580", null);
        // The quirk map is static, so these entries remain for the rest of the run.
        ExtraCroppingQuirk.SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP
                .put("SM-J710MN", new Range<>(21, 26));
        ShadowBuild.setManufacturer("samsung");
        // The model is given in lower case yet matches the key SM-T580, so the lookup ignores
        // case.
        ShadowBuild.setModel("sm-t580");
        assertTrue(isSamsungExtraCroppingDevice());
        ShadowBuild.setModel("SM-J710MN");
        // A model listed with a range does not count under the SDK this test runs on.
        assertFalse(isSamsungExtraCroppingDevice());
        ShadowBuild.setHardware("ums512");
        assertTrue(hasUnisocHardware());
        ShadowBuild.setHardware("SP9863");
        assertFalse(hasUnisocHardware());
        ShadowBuild.setBrand("ITEL");
        // The hardware string is still the non-matching SP9863, so the brand ITEL alone is enough.
        assertTrue(hasUnisocHardware());
    }

    static class BadBoundsActivity extends Activity {
        @Override
        public Object getSystemService(String name) {
            // Every call on the proxied window manager answers the same metrics, whose rectangle
            // has top 9 above bottom 3.
            return !name.equals(WINDOW_SERVICE) ? super.getSystemService(name) : Proxy.newProxyInstance(
                    getClassLoader(), new Class<?>[] {WindowManager.class},
                    (p, m, a) -> new WindowMetrics(new Rect(0, 9, 5, 3), WindowInsets.CONSUMED));
        }
    }

    @Test
    public void updateDisplayMetricsSendsWindowSize() {
        FlutterJNI jni = new FlutterJNI();
        FlutterDisplayHost host = new FlutterDisplayHost(jni);
        updateDisplayMetrics(ctx, host);
        // The application context has no window, so nothing is sent and the width stays 0.
        assertEquals(0, jni.width, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is wrapped in a ContextWrapper and is still reached, so the helper finds
        // the activity behind wrappers.
        updateDisplayMetrics(new ContextWrapper(activity), host);
        // The expected numbers are the default Robolectric window size and density.
        assertEquals("320.0x470.0@1.0", jni.width + "x" + jni.height + "@" + jni.density);
        // The exception raised by the inverted bounds is passed on to the caller rather than
        // swallowed.
        Exception e = assertThrows(IllegalArgumentException.class, () -> updateDisplayMetrics(Robolectric.buildActivity(BadBoundsActivity.class).get(), host));
        assertEquals("top must be less than or equal to bottom, top: 9, bottom: 3", e.getMessage());
    }

    @Test
    public void getAudioManagerOnMainAndLooperThread() throws Exception {
        AudioManager main = getAudioManager(ctx);
        assertSame(ctx.getSystemService(AudioManager.class), main);
        HandlerThread thread = new HandlerThread("looper");
        thread.start();
        CompletableFuture<AudioManager> looper = new CompletableFuture<>();
        new android.os.Handler(thread.getLooper()).post(() -> looper.complete(getAudioManager(ctx)));
        // Both the main thread and a looper thread get the same AudioManager instance.
        assertSame(main, looper.get(5, TimeUnit.SECONDS));
        thread.quit();
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    @Test
    public void reflectionGuards() throws Exception {
        // The primitive int and the boxed Integer are kept apart: only int matches length().
        assertTrue(hasReturnType(String.class.getMethod("length"), JvmClassMappingKt.getKotlinClass(int.class)));
        assertFalse(hasReturnType(String.class.getMethod("length"),
                JvmClassMappingKt.getKotlinClass(Integer.class)));
        assertTrue(guardReflection("ok", () -> true));
        assertFalse(guardReflection("no", () -> false));
        // A ClassNotFoundException or NoSuchMethodException from the block is turned into false.
        // Other exceptions, like the IllegalStateException below, propagate.
        assertFalse(guardReflection("cnf", () -> { throw sneaky(new ClassNotFoundException()); }));
        assertFalse(guardReflection("nsm", () -> { throw sneaky(new NoSuchMethodException()); }));
        assertThrows(IllegalStateException.class, () -> guardReflection("x", () -> { throw new IllegalStateException(); }));
    }

    @Test
    public void withContextUndispatchedRunsBlockInContextAndRestores() {
        ExecutionContext context = new ExecutionContext() {};
        SuspendContinuation done = new SuspendContinuation() {};
        Object result = withContextUndispatched(context, "v", 0, (v, c) -> List.of(v,
                ((FrameContinuation) c).completion, ((FrameContinuation) c).context, ThreadContextUtils.CURRENT.get()), done);
        // The block receives a FrameContinuation whose completion is done and whose context is the
        // one given. CURRENT holds that context while the block runs.
        assertEquals(List.of("v", done, context, context), result);
        assertThrows(IllegalStateException.class, () -> withContextUndispatched(context, "v", 0, (v, c) -> {
            throw new IllegalStateException();
        }, done));
        // This check runs after the throwing call, so CURRENT is restored even when the block
        // fails.
        assertNull(ThreadContextUtils.CURRENT.get());
    }

    @Test
    public void arrayHelpers() {
        Object[] items = {"a", null, "c"};
        // Only the first element is checked here, so the null at index 1 goes unnoticed.
        checkNoNullElements(1, items);
        assertEquals("at index 1", assertThrows(NullPointerException.class, () -> checkNoNullElements(3, items)).getMessage());
        ArrayCollection owner = new ArrayCollection();
        Object[] array = {"x", owner, 2, "y"};
        // The third argument is a length: 1, 2 covers indices 1 and 2. The collection itself is
        // printed as "(this Collection)".
        assertEquals("[(this Collection), 2]", rangeToString(array, 1, 2, owner));
        assertEquals("[]", rangeToString(array, 0, 0, owner));
        // Here the end index is exclusive, so 1, 3 clears indices 1 and 2 and leaves y in place.
        clearRange(array, 1, 3);
        assertArrayEquals(new Object[] {"x", null, null, "y"}, array);
    }

    @Test
    public void viewTextAndStringHelpers() {
        FrameLayout root = new FrameLayout(ctx);
        LinearLayout row = new LinearLayout(ctx);
        TextView text = new TextView(ctx);
        root.addView(row);
        row.addView(text);
        List<View> seen = new ArrayList<>();
        assertTrue(findViewInTree(root, v -> seen.add(v) && v instanceof TextView));
        // The tree is visited depth-first from the root, and the search stops at the first match.
        assertEquals(List.of(root, row, text), seen);
        assertFalse(findViewInTree(null, v -> true));
        SpannableStringBuilder s = new SpannableStringBuilder("hello");
        replaceSpan(s, new StyleSpan(1), 0, 3);
        StyleSpan bold = new StyleSpan(1);
        replaceSpan(s, bold, 0, 3);
        // The second span replaces the first over the same range, so only bold remains.
        assertArrayEquals(new Object[] {bold}, s.getSpans(0, 5, StyleSpan.class));
        assertEquals("a 1 b %s", formatTemplate("a %s b %s", 1));
        // A template with fewer placeholders than arguments gets the extra arguments appended in
        // brackets. The previous line shows an unfilled %s left as it is.
        assertEquals("x=1 [2, null]", formatTemplate("x=%s", 1, 2, null));
        assertTrue(isCompressedFormat(ImageFormat.JPEG) && isCompressedFormat(4101));
        assertFalse(isCompressedFormat(ImageFormat.YUV_420_888));
    }
}
