/*
 * A muxer step run as a call whose failure the caller rewraps. Kind 6 adds the format as a track
 * to the holder's SampleWriter and returns the track index.
 */
package unnamed;

import android.media.MediaFormat;

import java.util.concurrent.Callable;

public class ExceptionalCall implements Callable<Object> {
    private final ComponentHolder holder;
    private final MediaFormat format;

    /** kind names the step; 6, adding a track, is the only one. */
    public ExceptionalCall(int kind, ComponentHolder holder, MediaFormat format) {
        this.holder = holder;
        this.format = format;
    }

    @Override
    public Object call() {
        return ((SampleWriter) holder.value).addTrack(format);
    }
}
