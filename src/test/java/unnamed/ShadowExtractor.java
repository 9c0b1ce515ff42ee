/*
 * MediaExtractor shadow: add(path, trackFormats...).sample(track, timeUs, flags, bytes)... registers a
 * file; the selected tracks' samples are served in that order; unknown paths throw IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.*;

import org.robolectric.annotation.*;

@Implements(MediaExtractor.class)
public class ShadowExtractor {
    /**
     * Static, so clips registered by a test are seen by every extractor the plugin creates;
     * reset() empties the map between tests.
     */
    private static final Map<String, Clip> clips = new HashMap<>();
    /**
     * Selected tracks and read position are per instance, so two extractors on one clip read
     * independently.
     */
    private final Set<Integer> selected = new HashSet<>();
    private Clip clip;
    private int pos;

    record Sample(int track, long timeUs, int flags, byte[] data) {
    }

    public record Clip(MediaFormat[] formats, List<Sample> samples) {
        /**
         * Samples are served in the order they were added; their times are never sorted.
         */
        public Clip sample(int track, long timeUs, int flags, byte[] data) {
            samples.add(new Sample(track, timeUs, flags, data));
            return this;
        }
    }

    public static Clip add(String path, MediaFormat... formats) {
        Clip clip = new Clip(formats, new ArrayList<>());
        // Adding the same path again replaces its clip, and a test can use this to change a file's
        // tracks.
        clips.put(path, clip);
        return clip;
    }

    @Resetter
    public static void reset() {
        clips.clear();
    }

    /**
     * Returns the first sample index at or after pos whose track is selected, or samples.size()
     * when none is left. For tracks 0, 1, 0 with only track 0 selected and pos 1, it returns 2.
     */
    private int index() {
        int i = pos;
        while (i < clip.samples.size() && !selected.contains(clip.samples.get(i).track)) i++;
        return i;
    }

    private Sample current() {
        int i = index();
        return i < clip.samples.size() ? clip.samples.get(i) : null;
    }

    @Implementation
    protected void setDataSource(String path) throws IOException {
        clip = clips.get(path);
        // Any path not registered with add fails here, which lets a test make reading fail simply
        // by not adding the file.
        if (clip == null) throw new IOException("Failed to instantiate extractor.");
    }

    @Implementation
    protected int getTrackCount() {
        return clip.formats.length;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return clip.formats[index];
    }

    @Implementation
    protected void selectTrack(int index) {
        selected.add(index);
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        Sample s = current();
        if (s == null) return -1;
        buffer.position(offset);
        // Position and limit end up around exactly this sample's bytes; a buffer with too little
        // room throws BufferOverflowException.
        buffer.put(s.data).limit(offset + s.data.length).position(offset);
        return s.data.length;
    }

    @Implementation
    protected long getSampleTime() {
        Sample s = current();
        return s == null ? -1 : s.timeUs;
    }

    @Implementation
    protected int getSampleFlags() {
        Sample s = current();
        return s == null ? -1 : s.flags;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        Sample s = current();
        return s == null ? -1 : s.track;
    }

    @Implementation
    protected boolean advance() {
        // Steps past the current selected sample, so unselected samples in between are skipped,
        // then reports whether another selected sample remains.
        pos = index() + 1;
        return current() != null;
    }
}
