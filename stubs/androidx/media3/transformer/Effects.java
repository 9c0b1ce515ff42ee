/*
 * Stands in for media3's Effects (working replacement for the members used): the video effects
 * applied to one edited item, in order. The project passes no audio steps, so that list is not
 * kept.
 */
package androidx.media3.transformer;

import androidx.media3.common.Effect;

import java.util.List;

public final class Effects {
    public final List<Effect> videoEffects;

    public Effects(List<?> audioProcessors, List<Effect> videoEffects) {
        this.videoEffects = videoEffects;
    }
}
