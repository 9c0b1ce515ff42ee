/*
 * Receives calls on the Flutter method channel "gbv_media/video", checks their arguments and
 * passes the work to the probe, thumbnail, edit, join, card and save helpers, while the
 * "gbv_media/progress" event channel streams per-job progress to Dart. onAttachedToEngine must run
 * before any call, because it builds the channels, the processor, the card encoder, the savers and
 * the single-thread executor. Short blocking tasks go through runOnIo onto that executor. Edits
 * and card clips answer later through a ResultCallback when their job ends. Argument problems
 * become ProcessingException, which reportError turns into a typed channel error.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;

import com.google.common.collect.ImmutableSet;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bridge from Flutter to the video processing.
 */
public final class GbvMediaPlugin
        implements
        FlutterPlugin,
        MethodChannel.MethodCallHandler,
        EventChannel.StreamHandler {

    public MethodChannel methods;
    public EventChannel progress;
    public VideoProcessor processor;
    public CardEncoder cardEncoder;
    /**
     * The two savers are built from the same class and differ only in the integer passed at
     * construction, 2 here and 1 below.
     */
    public MediaSaver galleryStore;
    public MediaSaver downloadStore;
    /** Runs the blocking work off the UI thread. */
    public ExecutorService executor;
    public Context context;
    /**
     * Set by onListen and cleared by onCancel and on detach; while it is null, progress events are
     * dropped.
     */
    public EventChannel.EventSink eventSink;

    /**
     * Handler on the main looper, passed to the processor and the card encoder.
     */
    public final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        final BinaryMessenger messenger = binding.getBinaryMessenger();
        context = binding.getApplicationContext();
        methods = new MethodChannel(messenger, "gbv_media/video");
        methods.setMethodCallHandler(this);
        progress = new EventChannel(
                messenger,
                "gbv_media/progress",
                StandardMethodCodec.INSTANCE);
        progress.setStreamHandler(this);
        processor = new VideoProcessor(
                context,
                mainHandler,
                (jobId, progressValue) -> {
                    if (eventSink != null) {
                        java.util.HashMap<String, Object> event = new java.util.HashMap<>();
                        event.put("job", jobId);
                        event.put("progress", Math.min(1.0, progressValue));
                        eventSink.success(event);
                    }
                    return null;
                });
        cardEncoder = new CardEncoder(context, mainHandler);
        galleryStore = new MediaSaver(context, 2);
        downloadStore = new MediaSaver(context, 1);
        // With a single worker thread, runOnIo tasks run one at a time in the order they were
        // submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        methods.setMethodCallHandler(null);
        progress.setStreamHandler(null);
        // shutdownNow interrupts the running task and drops the queued ones, so queued tasks never
        // run and never reply.
        executor.shutdownNow();
        eventSink = null;
    }

    /** React to calls from Flutter. */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        try {
            switch (method) {
                // Answered at once on the calling thread, with no executor hop.
                case "deviceModel":
                    Map<String, Object> device = new LinkedHashMap<>();
                    device.put("manufacturer", Build.MANUFACTURER);
                    device.put("model", Build.MODEL);
                    result.success(device);
                    return;
                case "probeVideo":
                    runOnIo(result, new ProbeTask(requireString(call, "input")));
                    return;
                case "createThumbnail":
                    createThumbnail(call, result);
                    return;
                case "processVideo":
                    processVideo(call, result);
                    return;
                case "cancelProcessing":
                    // Replies null as soon as cancel returns and does not wait for the job to
                    // stop.
                    processor.cancel(requireString(call, "jobId"));
                    result.success(null);
                    return;
                case "joinClips":
                    joinClips(call, result);
                    return;
                case "createCardClip":
                    createCardClip(call, result);
                    return;
                case "saveVideoToGallery":
                    saveVideoToGallery(call, result);
                    return;
                case "saveFileToDownloads":
                    saveFileToDownloads(call, result);
                    return;
                default:
                    // Any method name not listed is reported as not implemented, not as an error.
                    result.notImplemented();
            }
        } catch (ProcessingException error) {
            reportError(result, error);
        } catch (IllegalArgumentException error) {
            reportError(result, new ProcessingException(
                    "invalid_argument",
                    error.getMessage() != null ? error.getMessage() : "Invalid argument.",
                    error));
        }
    }

    /** Run a blocking task on the IO thread and send its result back. */
    public void runOnIo(MethodChannel.Result result, IoTask task) {
        executor.execute(new IoRunnable(task, this, result));
    }

    public void createThumbnail(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        String input = requireString(call, "input");
        String output = requireString(call, "output");
        // requireInt truncates through intValue, so the position is limited to the int range
        // before it is widened to long.
        long positionMs = requireInt(call, "positionMs");
        int maxWidth = requireInt(call, "maxWidth");
        runOnIo(result, new ThumbnailTask(this, input, output, positionMs, maxWidth));
    }

    /** Start an edit; the outcome is reported through the job callback. */
    public void processVideo(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        String jobId = requireString(call, "jobId");
        String input = requireString(call, "input");
        String output = requireString(call, "output");
        // An empty overlay path is treated the same as no overlay.
        String overlay = call.argument("overlayPng");
        if (overlay == null || overlay.length() <= 0) {
            overlay = null;
        }
        int shortSide = requireInt(call, "shortSide");
        int videoBitrate = requireInt(call, "videoBitrate");
        // The matrix may have any length, but every entry must be a Number or the whole call
        // fails; for example, [1, 0.5] becomes {1.0f, 0.5f}.
        List<?> matrixList = call.argument("colorMatrix");
        float[] matrix = null;
        if (matrixList != null) {
            matrix = new float[matrixList.size()];
            for (int i = 0; i < matrix.length; i++) {
                Object item = matrixList.get(i);
                if (!(item instanceof Number)) {
                    throw new ProcessingException("invalid_argument", "The colour filter is not valid.");
                }
                matrix[i] = ((Number) item).floatValue();
            }
        }
        // Only a Boolean true turns mirroring on; a missing value or any other value leaves it
        // off.
        boolean mirror = Boolean.TRUE.equals(call.argument("mirror"));
        Integer rotObj = call.argument("rotationDegrees");
        final int rotationDegrees = rotObj != null ? rotObj : 0;
        // An explicit size is used only when both values are given; if only one is given, the
        // condition below recomputes both and discards it.
        Integer outW = optionalInt(call, "outputWidth");
        Integer outH = optionalInt(call, "outputHeight");

        final ProcessRequest request = new ProcessRequest(
                jobId,
                input,
                output,
                overlay,
                shortSide,
                videoBitrate,
                matrix,
                mirror,
                rotationDegrees,
                outW,
                outH);

        // From here on, failures go through this callback instead of being thrown to onMethodCall.
        ResultCallback callback = new ResultCallback(result, this, 1);
        HashSet<String> pending = processor.pending;
        // The duplicate check covers jobs that are already running and jobs still in the pre-turn
        // stage, so the same id cannot start twice.
        if (processor.running.containsKey(jobId) || pending.contains(jobId)) {
            ProcessingException error = new ProcessingException(
                    "invalid_argument", "A job with this id is already running.");
            callback.invoke(kotlin.ResultKt.createFailure(error));
            return;
        }

        if (!VideoProcessor.supportedRotations.contains(rotationDegrees)) {
            callback.invoke(kotlin.ResultKt.createFailure(new ProcessingException("invalid_argument", "The rotation must be 0, 90, 180 or 270 degrees.")));
            return;
        }

        // The source is probed for its size and its stored rotation before the output size is
        // worked out.
        VideoInfo info = VideoFiles.probe(input);

        final int targetWidth;
        final int targetHeight;

        if (outW != null && outH != null && (outW <= 0 || outH <= 0)) {
            callback.invoke(kotlin.ResultKt.createFailure(new ProcessingException("invalid_argument", "Output size is not valid.")));
            return;
        }
        if (outW == null || outH == null) {
            int sourceWidth = info.width;
            int sourceHeight = info.height;

            // The stored and requested rotations are combined; for example, a stored 90 plus a
            // requested 270 gives 360 % 360 = 0, so width and height are not swapped.
            int orientedRotation = (info.rotation + rotationDegrees) % 360;

            if (sourceWidth <= 0 || sourceHeight <= 0) {
                callback.invoke(kotlin.ResultKt.createFailure(new ProcessingException("invalid_argument", "Video has no size.")));
                return;
            }
            if (shortSide < 2) {
                callback.invoke(kotlin.ResultKt.createFailure(new ProcessingException("invalid_argument", "Short side is too small.")));
                return;
            }
            boolean swapped = orientedRotation == 90 || orientedRotation == 270;
            // Size after the rotation.
            int width = swapped ? sourceHeight : sourceWidth;
            int height = swapped ? sourceWidth : sourceHeight;
            // The short side is scaled to the target; the long side follows.
            double scale = (double) shortSide / Math.min(width, height);
            // Example: a 1280x720 source with shortSide 481 gives scale 481/720 ≈ 0.668, so the
            // width is round(855.1) = 855 and the height is 481. After the even step below, these
            // become 854 and 480. The Math.max floor keeps each side at least 2, and 2 stays 2
            // after the even step.
            outW = Math.max(2, (int) Math.round(width * scale));
            outH = Math.max(2, (int) Math.round(height * scale));
            // Codecs need even sizes.
            outW -= outW % 2;
            outH -= outH % 2;
        }

        // Copied into final locals so that the size is fixed before it is used to scale the
        // overlay and to build the task.
        targetWidth = outW;
        targetHeight = outH;

        // The overlay is loaded at the final output size before the job starts.
        Bitmap overlayBitmap =
                overlay != null ? new BitmapLoader().load(overlay, targetWidth, targetHeight) : null;

        // The parent folders are created and any old output is removed so the job writes a new
        // file; the return values of mkdirs and delete are ignored.
        File out = new File(output);
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (out.exists()) {
            out.delete();
        }

        ProcessTask task = new ProcessTask(request, input, targetWidth, targetHeight, overlayBitmap, callback);
        // Turns of 90 or 270 degrees go through TurnTask on a thread named "gbv-turn", which
        // receives the processor, the prepared task and an intermediate file named output +
        // ".turn.mp4". Rotations of 0 and 180 are submitted to the processor directly.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            File preTurn = new File(output + ".turn.mp4");
            // Marked as pending so that a second start with the same id is refused while it turns.
            pending.add(jobId);
            processor.turning.put(jobId, task);
            new Thread(
                            new TurnTask(request, preTurn, rotationDegrees, processor, task),
                            "gbv-turn")
                    .start();
        } else {
            processor.submit(task, true);
        }
    }

    /** Join several finished videos into one. */
    public void joinClips(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        // Every entry must be a String before the empty check runs, so a list holding a non-String
        // fails with the path error first.
        List<?> raw = call.argument("inputs");
        if (raw == null) {
            throw new ProcessingException("invalid_argument", "Missing inputs.");
        }
        // The paths are copied into a new typed list, so the task does not hold the raw argument
        // list.
        List<String> inputs = new ArrayList<>(raw.size());
        for (Object item : raw) {
            if (!(item instanceof String)) {
                throw new ProcessingException("invalid_argument", "A clip path is not valid.");
            }
            inputs.add((String) item);
        }
        if (inputs.isEmpty()) {
            throw new ProcessingException("invalid_argument", "No clips to join.");
        }
        String output = requireString(call, "output");
        runOnIo(result, new JoinTask(inputs, output));
    }

    /** Saves a video to the gallery in the given folder. */
    public void saveVideoToGallery(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        String source = requireString(call, "source");
        String displayName = requireString(call, "displayName");
        String folder = requireString(call, "folder");
        // The same saver task serves both saves: here the third argument is the gallery folder,
        // and in the method below it is the MIME type, told apart by the final flag.
        runOnIo(result, new MediaSaver2(this, source, displayName, folder, 1));
    }

    /** Saves a file to Downloads with the given MIME type. */
    public void saveFileToDownloads(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        String source = requireString(call, "source");
        String displayName = requireString(call, "displayName");
        String mimeType = requireString(call, "mimeType");
        runOnIo(result, new MediaSaver2(this, source, displayName, mimeType, 0));
    }

    /**
     * Builds the question card clip: the PNG card shown for the given duration over a silent
     * audio track, encoded by a Transformer whose outcome is reported through the job callback.
     */
    public void createCardClip(MethodCall call, MethodChannel.Result result) throws ProcessingException {
        String input = requireString(call, "input");
        String output = requireString(call, "output");
        int width = requireInt(call, "width");
        int height = requireInt(call, "height");
        // Read through requireInt, so the duration is truncated to the int range before it is
        // widened to long.
        long durationMs = requireInt(call, "durationMs");
        int videoBitrate = requireInt(call, "videoBitrate");
        Integer rotObj = call.argument("rotationDegrees");
        int rotationDegrees = rotObj != null ? rotObj : 0;
        final CardSpec spec = new CardSpec(
                input,
                output,
                width,
                height,
                durationMs,
                videoBitrate,
                rotationDegrees);
        // Local handles to the encoder's shared transformer set and its context.
        CardEncoder encoder = cardEncoder;
        ResultCallback callback = new ResultCallback(result, this, 0);
        HashSet<Transformer> transformers = encoder.transformers;
        Context encoderContext = encoder.context;

        File source = new File(input);
        // The image is checked first, so a missing or non-PNG card is reported before any problem
        // with the size, duration or rotation.
        if (!source.isFile()) {
            throw new ProcessingException("input_missing", "The question card image is missing.");
        }
        // Only the header is read to check the type and size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input, options);
        // decodeFile only fills the options here; the check passes only when the header says PNG
        // and both dimensions are positive.
        if (!Objects.equals(options.outMimeType, "image/png") || options.outWidth <= 0 || options.outHeight <= 0) {
            throw new ProcessingException("invalid_argument", "The question card must be a PNG image.");
        }
        if (durationMs <= 0) {
            throw new ProcessingException("invalid_argument", "The card duration must be positive.");
        }
        if (width <= 0 || height <= 0) {
            throw new ProcessingException("invalid_argument", "The card size is not valid.");
        }
        if (!Arrays.asList(0, 90, 180, 270).contains(rotationDegrees)) {
            throw new ProcessingException("invalid_argument", "The rotation must be 0, 90, 180 or 270 degrees.");
        }

        File outputFile = new File(output);
        File parent = outputFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Any earlier output is deleted so the Transformer starts from an empty path; the result
        // of delete is ignored.
        outputFile.delete();

        File card;
        try {
            // Receives the decoded header size, and may return the source file itself, which is
            // checked below.
            card = CardEncoder.renderCard(spec, source, options.outWidth, options.outHeight);
        } catch (IOException e) {
            throw ProcessingErrors.wrap(e, "processing_failed", "The question card could not be made.", "card_picture");
        }
        MediaItem cardItem = new MediaItem.Builder()
                .setUri(Uri.fromFile(card))
                .setMimeType("image/png")
                .setImageDurationMs(durationMs)
                .build();

        // The silence file is named by its duration, for example "silence-3000ms.wav" for 3000 ms,
        // and is written again on every call.
        File silence = new File(encoderContext.getCacheDir(), "silence-" + durationMs + "ms.wav");
        try {
            VideoFiles.writeSilence(silence, durationMs);
        } catch (IOException e) {
            throw ProcessingErrors.wrap(e, "processing_failed", "The question card could not be made.", "card_silence");
        }
        MediaItem silenceItem = new MediaItem.Builder()
                .setUri(Uri.fromFile(silence))
                .setMimeType("audio/wav")
                .build();

        // The duration is converted from ms to µs, so 3000 ms becomes 3,000,000 µs; at 30 fps that
        // gives 90 frames of the still card.
        EditedMediaItem cardClip = new EditedMediaItem.Builder(cardItem)
                .setDurationUs(1000L * durationMs)
                .setFrameRate(30)
                .build();
        EditedMediaItem silenceClip = new EditedMediaItem.Builder(silenceItem).build();

        // One sequence carries only video and the other only audio; together they give the output
        // a silent audio track under the card.
        EditedMediaItemSequence cardSequence =
                new EditedMediaItemSequence.Builder(ImmutableSet.of(C.TRACK_TYPE_VIDEO))
                        .addItems(Collections.singletonList(cardClip))
                        .build();
        EditedMediaItemSequence silenceSequence =
                new EditedMediaItemSequence.Builder(ImmutableSet.of(C.TRACK_TYPE_AUDIO))
                        .addItems(Collections.singletonList(silenceClip))
                        .build();
        Composition composition = new Composition.Builder(cardSequence, silenceSequence).build();

        // Requests the given bitrate from the default encoders, which the ComponentHolder then
        // wraps below.
        DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory.Builder(encoderContext)
                .setRequestedVideoEncoderSettings(
                        new VideoEncoderSettings.Builder().setBitrate(videoBitrate).build())
                .build();
        // The listener is created before the Transformer exists, so it gets the Transformer
        // through this holder once build finishes.
        TransformerHolder holder = new TransformerHolder();
        // The rendered card is a temporary file unless the source was used as is.
        File tempCard = card.equals(source) ? null : card;
        holder.transformer = new Transformer.Builder(encoderContext)
                .setVideoMimeType("video/avc")
                .setAudioMimeType("audio/mp4a-latm")
                .setEncoderFactory(new ComponentHolder(encoderContext, videoBitrate, encoderFactory))
                .setMuxerFactory(new CardMuxerFactory())
                .addListener(new CardListener(spec, encoder, tempCard, holder, callback))
                .build();
        // The Transformer is tracked in the encoder's set before start and removed again if start
        // throws.
        transformers.add(holder.transformer);
        try {
            holder.transformer.start(composition, output);
        } catch (Exception e) {
            if (tempCard != null) {
                tempCard.delete();
            }
            transformers.remove(holder.transformer);
            String note = "card " + width + "x" + height + ", " + durationMs + " ms";
            throw new ProcessingException(
                    "processing_failed", "The question card could not start.", e, "card_start", note);
        }
    }

    /** Report anything thrown as a typed error. */
    public static void reportError(MethodChannel.Result result, Throwable thrown) {
        // A throwable that is not a ProcessingException is wrapped as processing_failed with the
        // step "unexpected", so every error carries a code.
        ProcessingException processing =
                thrown instanceof ProcessingException
                ? (ProcessingException) thrown
                : null;

        if (processing == null) {
            processing = new ProcessingException(
                    "processing_failed",
                    "The video could not be processed.",
                    thrown,
                    "unexpected",
                    null);
        }

        String step = processing.step;
        String note = processing.note;
        String code = processing.code;
        // For logging, the cause falls back to the exception itself when no cause is set.
        Throwable cause = processing.getCause() != null ? processing.getCause() : processing;
        String stepText = step != null ? step : "none";
        String noteText = note != null ? note : "none";
        String where = "code=" + code + " step=" + stepText + " note=" + noteText;
        // processing_failed is logged as an error with its stack trace; cancelled is not logged at
        // all; every other code is logged as a warning.
        if (Objects.equals(code, "processing_failed")) {
            Log.e("GbvVideo", "A video step failed (" + where + "): " + ThrowableUtil.describe(cause), cause);
        } else if (!Objects.equals(code, "cancelled")) {
            Log.w("GbvVideo", "A video step returned an error (" + where + "): " + ThrowableUtil.describe(cause));
        }
        Throwable messageCause = processing.getCause();
        String message = processing.getMessage();

        // Only the keys that are present are added, in the order step, note, cause; an empty map
        // is sent as null details.
        Map<String, Object> details = new LinkedHashMap<>();
        if (step != null) {
            details.put("step", step);
        }

        if (note != null) {
            details.put("note", note);
        }

        if (messageCause != null) {
            details.put("cause", ThrowableUtil.describe(messageCause));
        }

        result.error(
                code,
                message,
                !details.isEmpty() ? details : null);
    }

    /**
     * Accepts any Number and truncates it through intValue, so 2.7 becomes 2. A missing value and
     * a non-number value both give "Missing <key>.".
     */
    public static int requireInt(MethodCall call, String key) throws ProcessingException {
        Object value = call.argument(key);
        Number number = value instanceof Number ? (Number) value : null;
        if (number == null) {
            throw new ProcessingException(
                    "invalid_argument",
                    StringConcat.concat("Missing ", key, "."));
        }
        return number.intValue();
    }

    /**
     * An empty string counts as missing, the same as null.
     */
    public static String requireString(MethodCall call, String key) throws ProcessingException {
        String value = call.argument(key);
        if (value == null || value.length() <= 0) {
            throw new ProcessingException(
                    "invalid_argument",
                    StringConcat.concat("Missing ", key, "."));
        }
        return value;
    }

    /**
     * An absent value returns null, while a non-number is rejected with "<key> is not valid.";
     * numbers are truncated like in requireInt.
     */
    public static Integer optionalInt(MethodCall call, String key) throws ProcessingException {
        Object value = call.argument(key);
        if (value == null) {
            return null;
        }

        Number number = value instanceof Number ? (Number) value : null;

        if (number == null) {
            throw new ProcessingException(
                    "invalid_argument",
                    key.concat(" is not valid."));
        }

        return number.intValue();
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        // A new listener replaces any earlier sink, so only the latest subscriber receives
        // progress.
        eventSink = sink;
    }

    @Override
    public void onCancel(Object arguments) {
        // Clearing the sink makes the progress callback skip sending until a listener subscribes
        // again.
        eventSink = null;
    }
}
