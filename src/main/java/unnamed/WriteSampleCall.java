/*
 * Writes one sample through a kind 6 holder's SampleWriter, as a call whose failure the caller
 * rewraps.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public class WriteSampleCall implements Callable<Object> {
    private final ComponentHolder holder;
    private final int track;
    private final ByteBuffer buffer;
    private final MediaCodec.BufferInfo info;

    public WriteSampleCall(ComponentHolder holder, int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.holder = holder;
        this.track = track;
        this.buffer = buffer;
        this.info = info;
    }

    @Override
    public Object call() throws Exception {
        ((SampleWriter) holder.value).writeSample(track, buffer, info);
        return null;
    }
}
