/*
 * What a clip join wrote: the clip count, the total duration and each clip's start offset.
 */
package unnamed;

public final class JoinResult {
    public int clipCount;
    public long durationUs;
    public long[] clipOffsetsUs;
}
