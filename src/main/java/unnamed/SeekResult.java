/*
 * One answer of a timestamp search. type 0: seek to bytePosition. -1: the target lies before the
 * window, whose first timestamp is timestampUs. -2: it lies after the window, whose last
 * timestamp is timestampUs and which ends at bytePosition. DEFAULT: the window held no timestamp.
 */
package unnamed;

import androidx.media3.common.C;

public class SeekResult {
    public static final SeekResult DEFAULT = new SeekResult(-3, C.TIME_UNSET, -1L);

    public final int type;
    public final long timestampUs;
    public final long bytePosition;

    public SeekResult(int type, long timestampUs, long bytePosition) {
        this.type = type;
        this.timestampUs = timestampUs;
        this.bytePosition = bytePosition;
    }
}
