/*
 * The colour of encoded video as MediaFormat color-standard, color-range and color-transfer
 * values. PRESET is BT.709, limited range, SDR.
 */
package unnamed;

import android.media.MediaFormat;

public final class ColorInfos {
    public static final ColorInfos PRESET = new ColorInfos(MediaFormat.COLOR_STANDARD_BT709,
            MediaFormat.COLOR_RANGE_LIMITED, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);

    public final int standard;
    public final int range;
    public final int transfer;

    public ColorInfos(int standard, int range, int transfer) {
        this.standard = standard;
        this.range = range;
        this.transfer = transfer;
    }
}
