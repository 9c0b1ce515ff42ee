/*
 * The encoded-format fields of a clip that a join compares with the first clip; an absent
 * value is null.
 */
package unnamed;

/**
 * Carries, per clip, the video and audio format values that a join checks against the first
 * clip's. Only rotation is a primitive, so it always has a value.
 */
public class TrackInfo {
    public final Integer width;
    public final Integer height;
    public final int rotation;
    public final Integer profile;
    public final Integer level;
    public final Integer frameRate;
    /**
     * The codec-specific data of the video track, stored as given and not copied.
     */
    public final byte[] videoCsd;
    public final Integer sampleRate;
    public final Integer channelCount;
    /**
     * The codec-specific data of the audio track, also stored as given and not copied.
     */
    public final byte[] audioCsd;

    public TrackInfo(Integer width, Integer height, int rotation, Integer profile, Integer level, Integer frameRate,
                     byte[] videoCsd, Integer sampleRate, Integer channelCount, byte[] audioCsd) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.profile = profile;
        this.level = level;
        this.frameRate = frameRate;
        this.videoCsd = videoCsd;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioCsd = audioCsd;
    }
}
