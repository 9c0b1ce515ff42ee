/*
 * Stands in for media3's OverlayEffect (working replacement for the members used): the video
 * effect that draws the given layers over every frame.
 */
package androidx.media3.effect;

import androidx.media3.common.Effect;

import java.util.List;

public final class OverlayEffect implements Effect {
    public final List<TextureOverlay> overlays;

    public OverlayEffect(List<TextureOverlay> overlays) {
        this.overlays = overlays;
    }
}
