/*
 * Runs the edits on the main handler, one media3 Transformer per job. submit builds the edit
 * from a ProcessTask: the mirror and, when asked, the requested rotation, then the colour
 * matrix, the output size and the overlay, encoded at the request's bitrate through
 * ComponentHolder's H.264 factory. running holds the live jobs by id, pending the ids still
 * being turned by TurnTask and turning the task each of those ids belongs to. Progress goes to
 * onProgress as 0..1; a finished job reports 1 and answers its output path, a cancelled one
 * answers "cancelled".
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.Effect;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.BitmapOverlay;
import androidx.media3.effect.OverlayEffect;
import androidx.media3.effect.Presentation;
import androidx.media3.effect.RgbMatrix;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoProcessor {
    public static final Set<Integer> supportedRotations = ImmutableSet.of(0, 90, 180, 270);
    /** How often a running job's progress is read, in ms. */
    private static final long PROGRESS_INTERVAL_MS = 500;

    public final Context context;
    public final Handler handler;
    public final Function2<String, Double, Unit> onProgress;
    public final HashSet<String> pending = new HashSet<>();
    public final HashMap<String, ProcessTask> turning = new HashMap<>();
    public final HashMap<String, ProcessTask> running = new HashMap<>();

    public VideoProcessor(Context context, Handler handler, Function2<String, Double, Unit> onProgress) {
        this.context = context;
        this.handler = handler;
        this.onProgress = onProgress;
    }

    /**
     * Starts the edit on the calling (main) thread. applyRotation is false when TurnTask has
     * already written the requested rotation into the input.
     */
    public void submit(ProcessTask task, boolean applyRotation) {
        ProcessRequest request = task.request;
        int rotation = applyRotation ? request.rotationDegrees : 0;
        List<Effect> effects = new ArrayList<>();
        if (request.mirror || rotation != 0) {
            effects.add(new ScaleAndRotateTransformation.Builder()
                    .setScale(request.mirror ? -1 : 1, 1)
                    .setRotationDegrees(rotation)
                    .build());
        }
        float[] matrix = request.colorMatrix;
        if (matrix != null) {
            effects.add((RgbMatrix) (presentationTimeUs, useHdr) -> matrix);
        }
        effects.add(Presentation.createForWidthAndHeight(
                task.targetWidth, task.targetHeight, Presentation.LAYOUT_SCALE_TO_FIT));
        if (task.overlay != null) {
            effects.add(new OverlayEffect(ImmutableList.of(BitmapOverlay.createStaticBitmapOverlay(task.overlay))));
        }
        EditedMediaItem item = new EditedMediaItem.Builder(
                        new MediaItem.Builder().setUri(Uri.fromFile(new File(task.input))).build())
                .setEffects(new Effects(ImmutableList.of(), effects))
                .build();
        Composition composition = new Composition.Builder(
                        new EditedMediaItemSequence.Builder(ImmutableSet.of(C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO))
                                .addItems(Collections.singletonList(item))
                                .build())
                .build();
        DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory.Builder(context)
                .setRequestedVideoEncoderSettings(
                        new VideoEncoderSettings.Builder().setBitrate(request.videoBitrate).build())
                .build();
        task.transformer = new Transformer.Builder(context)
                .setVideoMimeType("video/avc")
                .setEncoderFactory(new ComponentHolder(context, request.videoBitrate, encoderFactory))
                .addListener(new Transformer.Listener() {
                    @Override
                    public void onCompleted(Composition done, ExportResult result) {
                        end(task);
                        onProgress.invoke(request.jobId, 1.0);
                        task.callback.invoke(request.output);
                    }

                    @Override
                    public void onError(Composition failed, ExportResult result, ExportException e) {
                        end(task);
                        task.callback.invoke(kotlin.ResultKt.createFailure(ProcessingErrors.wrap(
                                e, "processing_failed", "The video could not be processed.", "export")));
                    }
                })
                .build();
        running.put(request.jobId, task);
        task.transformer.start(composition, request.output);
        ProgressHolder holder = new ProgressHolder();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running.get(request.jobId) != task) {
                    return;
                }
                if (task.transformer.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                    onProgress.invoke(request.jobId, holder.progress / 100.0);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }, PROGRESS_INTERVAL_MS);
    }

    /**
     * Stops the job and answers its call with "cancelled". A job still being turned is only
     * taken out of pending and turning; TurnTask answers it when the turn ends.
     */
    public void cancel(String jobId) {
        pending.remove(jobId);
        turning.remove(jobId);
        ProcessTask task = running.get(jobId);
        if (task != null) {
            task.transformer.cancel();
            end(task);
            task.callback.invoke(kotlin.ResultKt.createFailure(
                    new ProcessingException("cancelled", "The job was cancelled.")));
        }
    }

    /** Drops the job from running and deletes a turned copy made for it. */
    private void end(ProcessTask task) {
        running.remove(task.request.jobId);
        if (!task.input.equals(task.request.input)) {
            new File(task.input).delete();
        }
    }
}
