/*
 * What a join carries from clip to clip while copying samples: the muxer and its track
 * indexes, one sample buffer of 8 MiB, the sample counts and the last audio time written. The last
 * audio time starts below every timestamp, so an audio sample at joined time 0 is kept.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

public class CopyState {
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public final ByteBuffer buffer = ByteBuffer.allocate(8 * 1024 * 1024);
    public final MediaMuxer muxer;
    public final int videoTrackIndex;
    public final int audioTrackIndex;
    public int videoSampleCount;
    public int audioSampleCount;
    public int droppedAudioCount;
    public long lastAudioUs = Long.MIN_VALUE;

    public CopyState(MediaMuxer muxer, int videoTrackIndex, int audioTrackIndex) {
        this.muxer = muxer;
        this.videoTrackIndex = videoTrackIndex;
        this.audioTrackIndex = audioTrackIndex;
    }
}
