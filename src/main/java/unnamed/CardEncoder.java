/*
 * Owns the question card exports: transformers holds the card Transformers still running, and
 * context builds them and gives the cache folder. renderCard fits the card PNG to a clip's
 * frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;

import androidx.media3.transformer.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

public final class CardEncoder {
    public final Context context;
    public final Handler handler;
    public final HashSet<Transformer> transformers = new HashSet<>();

    public CardEncoder(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns src itself when its header size (headerWidth x headerHeight) is the spec's size
     * and no rotation is asked. Otherwise writes output + ".card.png": a frame of the spec's size
     * with the card turned back by the spec's rotation, which the joined takes' orientation
     * hint turns upright again, scaled to fit and centred.
     */
    public static File renderCard(CardSpec spec, File src, int headerWidth, int headerHeight) throws IOException {
        if (spec.rotationDegrees == 0 && headerWidth == spec.width && headerHeight == spec.height) {
            return src;
        }
        Bitmap image = BitmapFactory.decodeFile(src.getPath());
        if (image == null) {
            throw new IOException("The card image could not be decoded.");
        }
        boolean quarterTurn = spec.rotationDegrees % 180 != 0;
        int turnedWidth = quarterTurn ? image.getHeight() : image.getWidth();
        int turnedHeight = quarterTurn ? image.getWidth() : image.getHeight();
        float scale = Math.min((float) spec.width / turnedWidth, (float) spec.height / turnedHeight);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
        matrix.postRotate(-spec.rotationDegrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(spec.width / 2f, spec.height / 2f);
        Bitmap card = Bitmap.createBitmap(spec.width, spec.height, Bitmap.Config.ARGB_8888);
        new Canvas(card).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        File out = new File(spec.output + ".card.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!card.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("The card could not be written.");
            }
        }
        return out;
    }
}
