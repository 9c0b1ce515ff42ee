/*
 * The writer under a kind 6 muxer. Samples go to the output stream in the order written, each
 * as its track index (int), presentation time in us (long), flags (int) and size (int), then
 * its bytes, big-endian as DataOutputStream writes them. Each track's MediaFormat and the
 * orientation go to sink in the order given. finish closes the stream.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class SampleWriter {
    private final DataOutputStream output;
    public final TrackSink sink = new TrackSink();
    private int trackCount;
    public boolean started;
    public boolean finished;

    public SampleWriter(OutputStream output) {
        this.output = new DataOutputStream(output);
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
        output.writeInt(track);
        output.writeLong(info.presentationTimeUs);
        output.writeInt(info.flags);
        output.writeInt(info.size);
        output.write(bytes);
    }

    public void finish() throws IOException {
        finished = true;
        output.close();
    }
}
