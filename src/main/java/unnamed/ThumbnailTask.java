/*
 * createThumbnail's task: takes the frame at positionMs, scales it down to at most maxWidth
 * wide keeping its aspect, and writes it to output, as PNG when the name ends in .png and as
 * JPEG otherwise. Answers the path and the size written.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs as an IoTask whose execute checks the input, reads one frame, scales it, saves it and
 * describes it, in that order. Each failure ends as a ProcessingException carrying a code, and
 * read and write failures also carry a step name. Every one of them leaves execute through
 * IoRunnable.sneakyThrow.
 */
public class ThumbnailTask implements IoTask {
    /** The plug-in that started the task. */
    public final GbvMediaPlugin plugin;
    public final String input;
    public final String output;
    public final long positionMs;
    public final int maxWidth;

    public ThumbnailTask(GbvMediaPlugin plugin, String input, String output, long positionMs, int maxWidth) {
        this.plugin = plugin;
        this.input = input;
        this.output = output;
        this.positionMs = positionMs;
        this.maxWidth = maxWidth;
    }

    @Override
    public Object execute() {
        try {
            if (!new File(input).isFile()) {
                throw new ProcessingException("input_missing", "The video file is missing.");
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap frame;
            try {
                retriever.setDataSource(input);
                // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000. OPTION_CLOSEST
                // asks for the frame nearest that time, not just the nearest sync frame.
                frame = retriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (RuntimeException e) {
                throw ProcessingErrors.wrap(e, "processing_failed", "The video could not be read.", "thumbnail_frame");
            } finally {
                // In finally, so the retriever is released whether or not reading succeeded.
                VideoFiles.release(retriever);
            }
            if (frame == null) {
                throw new ProcessingException("processing_failed", "No frame could be read at this position.");
            }
            if (frame.getWidth() > maxWidth) {
                // Keeps the aspect ratio: a 1920x1080 frame with maxWidth 320 gives 1080*320/1920
                // = 180. The max with 1 stops a very wide frame from rounding to height 0.
                int height = Math.max(1, Math.round((float) frame.getHeight() * maxWidth / frame.getWidth()));
                frame = Bitmap.createScaledBitmap(frame, maxWidth, height, true);
            }
            File out = new File(output);
            File parent = out.getParentFile();
            if (parent != null) {
                // The mkdirs result is ignored; if the folder is still missing, opening the stream
                // throws an IOException, which is wrapped below.
                parent.mkdirs();
            }
            // Locale.ROOT keeps the ".png" check independent of the device locale.
            boolean png = output.toLowerCase(Locale.ROOT).endsWith(".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // Quality 90 affects only JPEG, because PNG is lossless and ignores it.
                frame.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                throw ProcessingErrors.wrap(e, "processing_failed", "The thumbnail could not be written.", "thumbnail_write");
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("path", output);
            // Reports the size of the bitmap actually written, after any scaling.
            map.put("width", frame.getWidth());
            map.put("height", frame.getHeight());
            return map;
        } catch (ProcessingException e) {
            throw IoRunnable.sneakyThrow(e);
        }
    }
}
