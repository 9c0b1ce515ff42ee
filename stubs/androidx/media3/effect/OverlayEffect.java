/*
 * Stands in for media3's OverlayEffect (working replacement for the members used): the video
 * effect that draws the given bitmap layers over every frame.
 */
package androidx.media3.effect;

import androidx.media3.common.Effect;

import java.util.List;

public final class OverlayEffect implements Effect {
    public final List<BitmapOverlay> overlays;

    public OverlayEffect(List<BitmapOverlay> overlays) {
        this.overlays = overlays;
    }
}
