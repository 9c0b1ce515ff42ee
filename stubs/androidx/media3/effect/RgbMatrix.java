/*
 * Stands in for media3's RgbMatrix (plain stand-in): a video effect that multiplies each
 * pixel's colour by the matrix it returns for a frame.
 */
package androidx.media3.effect;

import androidx.media3.common.Effect;

public interface RgbMatrix extends Effect {
    float[] getMatrix(long presentationTimeUs, boolean useHdr);
}
