/*
 * Robolectric tests for ComponentHolder, whose constructors set it up for different roles: an
 * insertion-ordered map builder, a log-tag check, a muxer wrapper around either MediaMuxer or
 * SampleWriter, a transport-stream timestamp seeker, a step lookup over a SparseArray, a splitter,
 * an RTSP request sender, an H.264 encoder factory with a fallback, and a content-sensitivity
 * accessor. Each test drives one role through the holder's own methods and reads results back
 * through its state, value and counter fields. The helpers build the inputs: record runs a muxer
 * through fps, orientation, tracks, start, samples, stop and release in that order; packet, ts and
 * input assemble and expose stream bytes; session captures sent requests; addAvcEncoder registers
 * a shadow AVC encoder.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/* ComponentHolder's roles outside get(), driven through its own constructors and methods. */
@RunWith(RobolectricTestRunner.class)
public class ComponentHolderRolesTest {
    /**
     * With pid 0x100, packet puts 1 in byte 1 and 0 in byte 2 of each header.
     */
    private static final int PID = 0x100;
    /**
     * Records which fallback method ran, in call order, so tests can tell whether and how the
     * factory delegated; both methods return null.
     */
    private final List<String> fallbackCalls = new ArrayList<>();
    private final EncoderFactory fallback = new EncoderFactory() {
        public Encoder createCodec(EncoderConfig c, android.media.metrics.LogSessionId s) {
            fallbackCalls.add("codec");
            return null;
        }

        public Encoder createH264Encoder(EncoderConfig c, android.media.metrics.LogSessionId s) {
            fallbackCalls.add("h264");
            return null;
        }
    };

    @Test
    public void mapBuilderKeepsInsertionOrder() {
        // Keys go in out of alphabetical order to show that the built map keeps insertion order
        // rather than sorting.
        ComponentHolder b = new ComponentHolder(1).put("z", 1).put("a", 2);
        b.putAll(Arrays.asList(new AbstractMap.SimpleEntry<>("m", 3), new AbstractMap.SimpleEntry<>("b", 4)));
        Result map = b.buildOrThrow(true);
        assertEquals(Arrays.asList("z", "a", "m", "b"), new ArrayList<>(map.keySet()));
        assertEquals(3, map.get("m"));
    }

    @Test
    public void mapBuilderRepeatedKeyThrowsOnlyWhenChecked() {
        ComponentHolder b = new ComponentHolder(2).put("k", 1).put("j", 2).put("k", 3);
        // The message names both entries of the repeated key, first value then later value.
        Exception e = assertThrows(IllegalArgumentException.class, () -> b.buildOrThrow(true));
        assertEquals("Multiple entries with same key: k=1 and k=3", e.getMessage());
        // The unchecked build keeps the key at its first position but takes the last value, so k
        // sits before j and maps to 3.
        Result map = b.buildUnchecked();
        assertEquals(Arrays.asList("k", "j"), new ArrayList<>(map.keySet()));
        assertEquals(3, map.get("k"));
        // A null value is refused at put time, not at build time.
        assertThrows(NullPointerException.class, () -> b.put("n", null));
    }

    @Test
    public void logTagPriority() {
        // Sets the loggable level of "Tag" to warn, whose value 5 then shows up as the holder's
        // counter.
        ShadowLog.setLoggable("Tag", Log.WARN);
        ComponentHolder h = new ComponentHolder("Tag", new String[] {"a", "b"});
        // The names are joined by commas inside brackets and followed by a space; an empty array
        // gives an empty prefix.
        assertEquals("[a,b] ", h.state);
        assertEquals(5, h.counter);
        assertEquals("", new ComponentHolder("Tag", new String[0]).state);
        assertThrows(IllegalArgumentException.class, () -> new ComponentHolder("T23456789012345678901234", new String[0]));
    }

    @Test
    public void mediaMuxerLifecycle() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "m.mp4");
        ComponentHolder m = mediaMuxer(file);
        // One sample on the audio track, presentation time 1000, payload byte 8.
        List<MediaFormat> tracks = record(m, 120, 90, new int[] {1, 1000, 0, 8});
        // Through MediaMuxer the capture rate lands on the video format as the time-lapse keys;
        // the audio format gets neither.
        assertEquals(1, tracks.get(0).getInteger("time-lapse-enable"));
        assertEquals(120, tracks.get(0).getInteger("time-lapse-fps"));
        assertFalse(tracks.get(1).containsKey("time-lapse-fps"));
        // The file holds only byte 8 because record writes offset 1, size 1 of a two-byte buffer.
        assertArrayEquals(new byte[] {8}, Files.readAllBytes(file.toPath()));
        assertEquals(MuxerState.RELEASED, m.state);
        assertNull(m.value);
    }

    @Test
    public void sampleWriterMuxerLifecycle() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SampleWriter writer = new SampleWriter(out);
        ComponentHolder m = new ComponentHolder(0, 6, writer, CodecState.CONFIGURED);
        // Each row is {track, presentation us, flags, payload byte}; the video samples sit 33_333
        // us apart and the first carries the key-frame flag.
        int[][] samples = {{0, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME, 1}, {1, 0, 0, 2}, {0, 33_333, 0, 3}, {1, 23_219, 0, 4},
                {0, 66_666, 0, 5}};
        List<MediaFormat> tracks = record(m, 60, 270, samples);
        // Through SampleWriter the rate is stored under capture-rate instead of the time-lapse
        // keys.
        assertEquals(60, tracks.get(0).getInteger("capture-rate"));
        assertFalse(tracks.get(1).containsKey("capture-rate"));
        // Each sample comes back as int track, long time, int flags, int size and the payload
        // byte; size is 1 because record writes one byte per sample.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
        for (int[] s : samples) {
            assertArrayEquals(new long[] {s[0], s[1], s[2], 1, s[3]},
                    new long[] {in.readInt(), in.readLong(), in.readInt(), in.readInt(), in.readByte()});
        }
        assertEquals(0, in.available());
        // The sink first gets the orientation, then the two track formats in the order they were
        // added.
        assertEquals(270, ((OrientationEntry) writer.sink.get(0)).degrees);
        assertEquals(tracks, writer.sink.subList(1, 3));
        assertTrue(writer.finished);
        assertEquals(CodecState.RELEASED, m.state);
    }

    @Test
    public void muxerWrongStatesAndFailures() throws Exception {
        ComponentHolder m = mediaMuxer(new File(RuntimeEnvironment.getApplication().getCacheDir(), "w.mp4"));
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1});
        // Writing before start fails, and the message names the current state.
        Exception e = assertThrows(IllegalStateException.class, () -> m.writeSample(0, buffer, info(0, 1)));
        assertEquals("Muxer is not started. Current state: CONFIGURED", e.getMessage());
        // On the MediaMuxer role a zero fps is refused with IllegalStateException, while the
        // SampleWriter role below raises IllegalArgumentException for the same value.
        assertThrows(IllegalStateException.class, () -> m.setCaptureFps(0));
        m.start();
        e = assertThrows(IllegalStateException.class, () -> m.addTrack(new MediaFormat()));
        assertEquals("Muxer is not configured. Current state: STARTED", e.getMessage());
        // Track 5 was never added; the writer's IllegalArgumentException comes back wrapped in
        // MuxerException.
        e = assertThrows(MuxerException.class, () -> m.writeSample(5, buffer, info(0, 1)));
        assertTrue(e.getCause() instanceof IllegalArgumentException);
        m.release();
        assertThrows(IllegalStateException.class, m::start);

        ComponentHolder w = new ComponentHolder(0, 6, new SampleWriter(new ByteArrayOutputStream()), CodecState.CONFIGURED);
        assertThrows(IllegalArgumentException.class, () -> w.setCaptureFps(0));
        e = assertThrows(IllegalStateException.class, w::stop);
        assertEquals("Muxer is not started. Current state: CONFIGURED", e.getMessage());
        w.start();
        // Track 3 does not exist because no tracks were added, and the failure is wrapped the same
        // way as for track 5 above.
        e = assertThrows(MuxerException.class, () -> w.writeSample(3, buffer, info(0, 1)));
        assertTrue(e.getCause() instanceof IllegalArgumentException);
    }

    @Test
    public void seekerFindsPacketOfItsPidNearTarget() {
        ComponentHolder seeker = new ComponentHolder(PID, new TimestampMapper(0));
        // 95000 ticks on another pid would answer -1 if the pid were ignored.
        byte[] ts = ts(new byte[] {1, 2, 3}, packet(PID + 1, 95000), packet(PID, -1), packet(PID, 0), packet(PID, 90000),
                packet(PID, 180000));
        // Packets start at bytes 3, 191, 379, 567 and 755; 1_050_000 us lies between the PCRs of
        // 90000 ticks (1_000_000 us at 90 kHz) and 180000 ticks, so the answer is type 0 at 567,
        // the packet whose PCR is the last one not above the target.
        SeekResult r = seeker.searchForTimestamp(input(ts, 2), 1_050_000);
        assertEquals(0, r.type);
        assertEquals(3 + 3 * 188, r.bytePosition);
        // reset drops the scan buffer back to the shared empty array.
        seeker.reset();
        assertSame(ByteArrays.DEFAULT, ((ByteArrayBuffer) seeker.state).data);
        assertEquals(0, ((ByteArrayBuffer) seeker.state).limit);
    }

    @Test
    public void seekerResultTypes() {
        byte[] ts = ts(packet(PID, -1), packet(PID, 0), packet(PID, 90000));
        // The result reports 500_000 us as the earliest time, above the 100_000 target, so the
        // type is -1 and the position is 0.
        SeekResult before = new ComponentHolder(PID, new TimestampMapper(500_000)).searchForTimestamp(input(ts, 0), 100_000);
        assertEquals(Arrays.asList(-1, 500_000L, 0L), Arrays.asList(before.type, before.timestampUs, before.bytePosition));
        ComponentHolder seeker = new ComponentHolder(PID, new TimestampMapper(0));
        // 5_000_000 us lies past the last PCR, 90000 ticks or 1_000_000 us, so the type is -2 with
        // position 3 * 188, the end of the data.
        SeekResult after = seeker.searchForTimestamp(input(ts, 0), 5_000_000);
        assertEquals(Arrays.asList(-2, 1_000_000L, 3 * 188L), Arrays.asList(after.type, after.timestampUs, after.bytePosition));
        // 500_000 us lies between 0 and 1_000_000 us, giving type 0 at byte 188, the packet whose
        // PCR is 0.
        SeekResult between = seeker.searchForTimestamp(input(ts, 0), 500_000);
        assertEquals(Arrays.asList(0, 188L), Arrays.asList(between.type, between.bytePosition));
        // With no PCR in any packet the seeker returns the shared DEFAULT result itself.
        assertSame(SeekResult.DEFAULT, seeker.searchForTimestamp(input(ts(packet(PID, -1)), 0), 0));
    }

    @Test
    public void selectValueStepsToLargestKeyNotAbove() {
        ComponentHolder h = new ComponentHolder(new Checks());
        SparseArray<String> steps = (SparseArray<String>) h.value;
        steps.put(0, "a");
        steps.put(10, "b");
        steps.put(20, "c");
        // Each lookup gives the value at the largest key not above the argument: 15 gives b, 25
        // gives c, 10 gives its own b; -5, below every key, still gives a, the first value.
        assertEquals(Arrays.asList("b", "c", "a", "b", "a"),
                Arrays.asList(h.selectValue(15), h.selectValue(25), h.selectValue(5), h.selectValue(10), h.selectValue(-5)));
    }

    @Test
    public void splitterKeepsEmptyPieces() {
        // Empty pieces between and after separators stay, and whitespace is not trimmed.
        assertEquals(Arrays.asList("a", "", " b", ""), ComponentHolder.create(',').split("a,, b,"));
    }

    @Test
    public void requestSenderNumbersAndRepeatsRequests() {
        List<LineList> sent = new ArrayList<>();
        ComponentHolder h = new ComponentHolder(session(sent));
        Map<String, String> extra = Collections.singletonMap("Accept", "application/sdp");
        // Method code 2 builds the DESCRIBE request carrying the session id and one extra header.
        h.send(h.newRequest(2, ((Session) h.state).sessionId, extra, Uri.parse("rtsp://cam/live")));
        // Sends the request again under the next sequence number, here CSeq 1 after 0.
        h.sendRequest();
        // Header order: CSeq, User-Agent, Session, the authenticator's Authorization, the extra
        // headers, then an empty line that ends the request.
        List<String> first = Arrays.asList("DESCRIBE rtsp://cam/live RTSP/1.0", "CSeq: 0", "User-Agent: UA", "Session: S1",
                "Authorization: Basic dXA=", "Accept: application/sdp", "");
        assertEquals(first, sent.get(0));
        List<String> second = new ArrayList<>(first);
        second.set(1, "CSeq: 1");
        assertEquals(second, sent.get(1));
        assertEquals(2, ((Session) h.state).pendingRequests.size());
    }

    @Test
    public void requestSenderRefusesPendingSequenceAndFailsSessionOnAuthError() {
        List<LineList> sent = new ArrayList<>();
        Session session = session(sent);
        session.authenticator = (c, u, m) -> {
            throw new AuthorizationException("denied");
        };
        ComponentHolder h = new ComponentHolder(session);
        Request request = h.newRequest(4, null, Collections.emptyMap(), Uri.parse("rtsp://cam"));
        // The failing authenticator leaves the Authorization header out instead of making
        // newRequest throw, and the session keeps the failure with the exception as its cause.
        assertNull(request.headers.get("Authorization"));
        assertEquals("denied", session.failure.getCause().getMessage());
        h.send(request);
        // The request's sequence number is already pending, so a second send is refused and
        // nothing more goes out.
        assertThrows(IllegalStateException.class, () -> h.send(request));
        assertEquals(1, sent.size());
    }

    @Test
    public void h264FactoryTriesConstrainedBaselineThenBaseline() throws Exception {
        List<String> tried = new ArrayList<>();
        // The hook records each profile/level pair the encoder is configured with and rejects
        // profile 65536, so only the second attempt succeeds.
        addAvcEncoder(f -> {
            tried.add(f.getInteger("profile") + "/" + f.getInteger("level"));
            if (f.getInteger("profile") == 65536) {
                throw new IllegalStateException("unsupported");
            }
        });
        ComponentHolder factory = new ComponentHolder(RuntimeEnvironment.getApplication(), 2_000_000, fallback);
        Encoder encoder = factory.createH264Encoder(config(), null);
        // The factory tried profile 65536 at level 512, the higher of its two listed levels, then
        // profile 1 at level 1024.
        assertEquals(Arrays.asList("65536/512", "1/1024"), tried);
        MediaFormat f = encoder.format;
        String[] keys = {"bitrate", "bitrate-mode", "i-frame-interval", "frame-rate", "color-format", "color-standard",
                "color-range", "color-transfer", "priority", "operating-rate"};
        // Expected values in key order; the bitrate is the one passed to the factory's
        // constructor.
        int[] values = {2_000_000, 2, 1, 30, 2130708361, 1, 2, 3, 1, Integer.MAX_VALUE};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], f.getInteger(keys[i]));
        }
        assertEquals(64, f.getInteger("width"));
        assertSame(ColorInfos.PRESET, encoder.config.colorInfo);
        // A successful build never touches the fallback.
        assertTrue(fallbackCalls.isEmpty());
    }

    @Test
    public void h264FactoryFallsBackToWrappedFactory() throws Exception {
        // No AVC encoder is registered yet, so the first H.264 request falls back.
        ComponentHolder factory = new ComponentHolder(RuntimeEnvironment.getApplication(), 1, fallback);
        factory.createH264Encoder(config(), null);
        // createCodec goes to the fallback directly.
        factory.createCodec(config(), null);
        addAvcEncoder(f -> {
            throw new IllegalStateException("no encoder");
        });
        // An encoder now exists but every configure throws, so this request falls back as well.
        factory.createH264Encoder(config(), null);
        assertEquals(Arrays.asList("h264", "codec", "h264"), fallbackCalls);
    }

    @Test
    public void contentSensitivityOfViewAndUnknownId() {
        Activity activity = activityWithView(7);
        ComponentHolder h = new ComponentHolder(7, 9, activity, null);
        // A new view starts at 0.
        assertEquals(0, h.getContentSensitivity());
        h.setContentSensitivity(1);
        // The setter writes through to the view itself.
        assertEquals(1, activity.findViewById(7).getContentSensitivity());
        ComponentHolder unknown = new ComponentHolder(99, 9, activity, null);
        // An id with no matching view fails on both get and set.
        assertThrows(IllegalArgumentException.class, unknown::getContentSensitivity);
        assertThrows(IllegalArgumentException.class, () -> unknown.setContentSensitivity(1));
    }

    /**
     * Muxer role around a real MediaMuxer writing an MPEG-4 file, starting in CONFIGURED.
     */
    private static ComponentHolder mediaMuxer(File file) throws Exception {
        return new ComponentHolder(0, 8, new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4),
                MuxerState.CONFIGURED);
    }

    /** Sets fps and orientation, adds a video and an audio track, writes {track, pts, flags, byte} samples, ends. */
    private static List<MediaFormat> record(ComponentHolder m, int fps, int degrees, int[]... samples) throws Exception {
        // Fps, orientation and tracks all have to come before start, since addTrack throws once
        // the muxer is started.
        m.setCaptureFps(fps);
        m.setOrientationHint(degrees);
        List<MediaFormat> tracks = Arrays.asList(MediaFormat.createVideoFormat("video/avc", 64, 64),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        // Track indexes are handed out in order from 0.
        assertEquals(0, m.addTrack(tracks.get(0)));
        assertEquals(1, m.addTrack(tracks.get(1)));
        m.start();
        for (int[] s : samples) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Offset 1 and size 1 select only the payload byte s[3], skipping the leading 9.
            info.set(1, 1, s[1], s[2]);
            m.writeSample(s[0], ByteBuffer.wrap(new byte[] {9, (byte) s[3]}), info);
        }
        m.stop();
        m.release();
        return tracks;
    }

    private static MediaCodec.BufferInfo info(int offset, int size) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(offset, size, 1000, 0);
        return info;
    }

    /** A 188-byte packet of pid with a PCR of pcr ticks, or without one when pcr is negative. */
    private static byte[] packet(int pid, long pcr) {
        byte[] p = new byte[188];
        // 71 is the transport-stream sync byte 0x47 that every packet begins with.
        p[0] = 71;
        p[1] = (byte) (pid >> 8);
        p[2] = (byte) pid;
        if (pcr >= 0) {
            // Marks the packet as carrying an adaptation field and no payload; byte 4 gives the
            // field length, 7, and byte 5 sets the PCR flag.
            p[3] = 0x20;
            p[4] = 7;
            p[5] = 0x10;
            // Bytes 6 to 9 hold bits 32 down to 1 of the 33-bit PCR base; for example 90000 gives
            // 0, 0, 175, 200.
            for (int i = 0; i < 4; i++) {
                p[6 + i] = (byte) (pcr >> (25 - 8 * i));
            }
            // The top bit of byte 10 takes bit 0 of the PCR base; the cast drops the rest.
            p[10] = (byte) (pcr << 7);
        }
        return p;
    }

    private static byte[] ts(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Length is the whole array, and every peek copies from the fixed start position.
     */
    private static SeekInput input(byte[] data, long position) {
        return new SeekInput() {
            public long getPosition() {
                return position;
            }

            public long getLength() {
                return data.length;
            }

            public void peekFully(byte[] target, int offset, int length) {
                System.arraycopy(data, (int) position, target, offset, length);
            }
        };
    }

    /**
     * Each request is captured as it is sent; the authenticator prefixes "Basic " to the
     * credentials, giving the Authorization header the tests expect.
     */
    private static Session session(List<LineList> sent) {
        Session session = new Session();
        session.userAgent = "UA";
        session.sessionId = "S1";
        session.credentials = "dXA=";
        session.authenticator = (credentials, uri, method) -> "Basic " + credentials;
        session.sender = sent::add;
        return session;
    }

    private static EncoderConfig config() {
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.mime = "video/avc";
        builder.width = 64;
        builder.height = 48;
        return new EncoderConfig(builder);
    }

    /**
     * Registers one AVC encoder advertising two levels of profile 65536 and one of profile 1, plus
     * one color format; the shadow codec passes each configured format to onConfigured, which can
     * throw to make that configure attempt fail.
     */
    private static void addAvcEncoder(Consumer<MediaFormat> onConfigured) {
        MediaFormat format = new MediaFormat();
        format.setString("mime", "video/avc");
        int[][] pairs = {{65536, 256}, {65536, 512}, {1, 1024}};
        CodecProfileLevel[] levels = new CodecProfileLevel[3];
        for (int i = 0; i < 3; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = pairs[i][0];
            levels[i].level = pairs[i][1];
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setProfileLevels(levels).setColorFormats(new int[] {2130708361}).build())
                .build());
        ShadowMediaCodec.addEncoder("c2.test.avc", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            public void onConfigured(MediaFormat f, android.view.Surface s, android.media.MediaCrypto c, int flags) {
                onConfigured.accept(f);
            }
        }));
    }

    private static Activity activityWithView(int id) {
        // The content view is a FrameLayout with the given id, so findViewById finds it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        view.setId(id);
        activity.setContentView(view);
        return activity;
    }
}
