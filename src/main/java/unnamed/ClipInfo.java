/*
 * One clip read for a join: its path, the indexes and formats of its video and audio tracks,
 * its rotation, and where it starts and how long it runs.
 */
package unnamed;

import android.media.MediaFormat;

public class ClipInfo {
    public final String path;
    public final int videoTrack;
    public final int audioTrack;
    public final MediaFormat videoFormat;
    public final MediaFormat audioFormat;
    public final int rotation;
    public final long startUs;
    public final long durationUs;

    public ClipInfo(String path, int videoTrack, int audioTrack, MediaFormat videoFormat, MediaFormat audioFormat,
                    int rotation, long startUs, long durationUs) {
        this.path = path;
        this.videoTrack = videoTrack;
        this.audioTrack = audioTrack;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.rotation = rotation;
        this.startUs = startUs;
        this.durationUs = durationUs;
    }
}
