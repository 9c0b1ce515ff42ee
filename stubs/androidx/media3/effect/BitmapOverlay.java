/*
 * Stands in for media3's BitmapOverlay (working replacement for the members used): an overlay
 * layer that shows the same bitmap on every frame.
 */
package androidx.media3.effect;

import android.graphics.Bitmap;

public final class BitmapOverlay {
    public final Bitmap bitmap;

    private BitmapOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapOverlay createStaticBitmapOverlay(Bitmap bitmap) {
        return new BitmapOverlay(bitmap);
    }
}
