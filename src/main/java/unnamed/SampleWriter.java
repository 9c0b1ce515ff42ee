/*
 * The writer under a kind 6 muxer. Sample bytes go to the output stream in the order written;
 * each track's MediaFormat and the orientation go to sink in the order given. finish closes the
 * stream.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class SampleWriter {
    private final OutputStream output;
    public final TrackSink sink = new TrackSink();
    private int trackCount;
    public boolean started;
    public boolean finished;

    public SampleWriter(OutputStream output) {
        this.output = output;
    }

    public int addTrack(MediaFormat format) {
        Preconditions.checkState(!started);
        sink.add(format);
        return trackCount++;
    }

    public void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException {
        Preconditions.checkState(started && !finished);
        if (track < 0 || track >= trackCount) {
            throw new IllegalArgumentException("Unknown track " + track);
        }
        byte[] bytes = new byte[info.size];
        ByteBuffer source = buffer.duplicate();
        source.position(info.offset);
        source.get(bytes);
        output.write(bytes);
    }

    public void finish() throws IOException {
        finished = true;
        output.close();
    }
}
