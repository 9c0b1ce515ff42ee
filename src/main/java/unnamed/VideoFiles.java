/*
 * File helpers for the video jobs: probe reads a video's size and stored rotation through
 * MediaMetadataRetriever, and writeSilence writes a WAV file of silence.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class VideoFiles {
    /** The silence is 16-bit mono PCM at this rate. */
    private static final int SILENCE_SAMPLE_RATE = 44100;

    private VideoFiles() {
    }

    /**
     * A missing file is input_missing; one the framework cannot read is processing_failed. A
     * width or height the file does not state is 0.
     */
    public static VideoInfo probe(String path) throws ProcessingException {
        if (!new File(path).isFile()) {
            throw new ProcessingException("input_missing", "The video file is missing.");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new VideoInfo(
                    readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                    readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            throw ProcessingErrors.wrap(e, "processing_failed", "The video could not be read.", "probe");
        } finally {
            release(retriever);
        }
    }

    private static int readInt(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value != null ? Integer.parseInt(value) : 0;
    }

    /** Releases a retriever; a failure to release changes nothing for the caller. */
    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }

    /** Writes durationMs of silence as a PCM WAV file, replacing any earlier content. */
    public static void writeSilence(File file, long durationMs) throws IOException {
        long dataSize = durationMs * SILENCE_SAMPLE_RATE / 1000 * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize));
        header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        // PCM, one channel, the rate, bytes per second, bytes per frame and bits per sample.
        header.putShort((short) 1).putShort((short) 1).putInt(SILENCE_SAMPLE_RATE).putInt(SILENCE_SAMPLE_RATE * 2);
        header.putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(header.array());
            byte[] zeros = new byte[8192];
            for (long left = dataSize; left > 0; left -= zeros.length) {
                out.write(zeros, 0, (int) Math.min(left, zeros.length));
            }
        }
    }
}
