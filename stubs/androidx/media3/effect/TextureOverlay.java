/*
 * Stands in for media3's TextureOverlay (plain stand-in): the type of one layer an
 * OverlayEffect draws over the frames.
 */
package androidx.media3.effect;

public abstract class TextureOverlay {
}
