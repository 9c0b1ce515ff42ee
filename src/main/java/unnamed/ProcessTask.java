/*
 * A prepared edit: the request, the file to read (the request's input, or the turned copy
 * after TurnTask), the output size, the overlay scaled to it (or null) and the job callback.
 * transformer is set by VideoProcessor.submit when the edit starts.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.transformer.Transformer;

public class ProcessTask {
    public final ProcessRequest request;
    public final String input;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap overlay;
    public final ResultCallback callback;
    public Transformer transformer;

    public ProcessTask(ProcessRequest request, String input, int targetWidth, int targetHeight, Bitmap overlay,
            ResultCallback callback) {
        this.request = request;
        this.input = input;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.overlay = overlay;
        this.callback = callback;
    }
}
