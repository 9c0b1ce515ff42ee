/*
 * Loads the overlay PNG scaled to exactly the output size of the edit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public Bitmap load(String path, int width, int height) throws ProcessingException {
        Bitmap decoded = BitmapFactory.decodeFile(path);
        if (decoded == null) {
            throw new ProcessingException("invalid_argument", "The overlay image could not be read.");
        }
        if (decoded.getWidth() == width && decoded.getHeight() == height) {
            return decoded;
        }
        return Bitmap.createScaledBitmap(decoded, width, height, true);
    }
}
