/*
 * Turns an edit's input by 90 or 270 degrees before the edit, on its own thread: copies every
 * track's samples through MediaExtractor and MediaMuxer into preTurn with the stored rotation
 * plus the requested one as the orientation hint. Then, on the processor's handler, the job
 * leaves pending and its edit is submitted to read preTurn. If the turn failed, or the job was
 * cancelled meanwhile (its id no longer turning this task, even where a new job took the id),
 * preTurn is deleted and the job answers with that failure instead.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class TurnTask implements Runnable {
    /** Room for one sample when the track states no maximum. */
    private static final int DEFAULT_SAMPLE_SIZE = 1024 * 1024;

    public final ProcessRequest request;
    public final File preTurn;
    public final int rotationDegrees;
    public final VideoProcessor processor;
    public final ProcessTask task;

    public TurnTask(ProcessRequest request, File preTurn, int rotationDegrees, VideoProcessor processor,
            ProcessTask task) {
        this.request = request;
        this.preTurn = preTurn;
        this.rotationDegrees = rotationDegrees;
        this.processor = processor;
        this.task = task;
    }

    @Override
    public void run() {
        Throwable failure = null;
        try {
            turn();
        } catch (Throwable thrown) {
            failure = thrown;
        }
        Throwable error = failure;
        processor.handler.post(() -> {
            if (!processor.turning.remove(request.jobId, task) || !processor.pending.remove(request.jobId)) {
                preTurn.delete();
                task.callback.invoke(kotlin.ResultKt.createFailure(
                        new ProcessingException("cancelled", "The job was cancelled.")));
            } else if (error != null) {
                preTurn.delete();
                task.callback.invoke(kotlin.ResultKt.createFailure(ProcessingErrors.wrap(
                        error, "processing_failed", "The video could not be turned.", "turn")));
            } else {
                processor.submit(new ProcessTask(request, preTurn.getPath(), task.targetWidth, task.targetHeight,
                        task.overlay, task.callback), false);
            }
        });
    }

    private void turn() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(task.input);
            muxer = new MediaMuxer(preTurn.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int storedRotation = 0;
            int maxSampleSize = DEFAULT_SAMPLE_SIZE;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    storedRotation = format.getInteger(MediaFormat.KEY_ROTATION);
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxSampleSize = Math.max(maxSampleSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                muxerTracks[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            muxer.setOrientationHint((storedRotation + rotationDegrees) % 360);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(maxSampleSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (extractor.getSampleTrackIndex() >= 0) {
                buffer.clear();
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME
                        : 0;
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
