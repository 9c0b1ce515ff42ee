/*
 * Collects static helpers for a camera and media pipeline: joining recorded clips into one MP4
 * without re-encoding, turning camera frames into bitmaps or EXIF-tagged JPEG bytes, mixing PCM
 * channels, and the point, plane and size math used by frame transforms. joinClips drives the clip
 * path. It reads each clip with MediaExtractor into a ClipInfo and compares the clips' encoded
 * formats through buildTrackInfo. It then hands each clip to copySamples with a running time
 * offset, and one shared CopyState carries muxer indexes and the last audio timestamp from clip to
 * clip. Other helpers register Pigeon message channels, probe the device's manufacturer and
 * hardware, resolve MIME types from file extensions and format strings leniently. The cached
 * AudioManager in a static field is the only process-wide state written here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.util.Range;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.ImageProcessingUtil;
import androidx.media3.common.C;

import io.flutter.plugin.common.BinaryMessenger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

/**
 * Abstract only so subclasses can supply the view lookup, view presence and result-handling
 * members declared at the end; every helper above them is static and needs no instance.
 */
public abstract class CameraMediaUtils {

    /**
     * Cache read and written by getAudioManager; being static and public, it is shared by every
     * caller in the process.
     */
    public static AudioManager audioManager;

    /**
     * Shared zero-length array, so callers that need an empty result do not allocate a new one
     * each time.
     */
    public static final SuspendContinuation[] EMPTY_ARRAY = new SuspendContinuation[0];
    /**
     * Six homogeneous points at unit distance along +x, -x, +y, -y, +z and -z, each with w = 1, in
     * the four-float form that transformPoints and Matrix.multiplyMV expect.
     */
    public static final float[][] AXIS_VECTORS = {
            {1f, 0f, 0f, 1f},
            {-1f, 0f, 0f, 1f},
            {0f, 1f, 0f, 1f},
            {0f, -1f, 0f, 1f},
            {0f, 0f, 1f, 1f},
            {0f, 0f, -1f, 1f}

    };

    /**
     * Gathers the fields joinClips compares between clips into one TrackInfo; any key missing from
     * a format becomes null, so two clips that both lack a value still count as equal.
     */
    public static TrackInfo buildTrackInfo(@NonNull ClipInfo clip) {
        MediaFormat video = clip.videoFormat;
        MediaFormat audio = clip.audioFormat;
        Integer width = getIntegerOrNull(video, MediaFormat.KEY_WIDTH);
        Integer height = getIntegerOrNull(video, MediaFormat.KEY_HEIGHT);
        int rotation = clip.rotation;
        Integer profile = getIntegerOrNull(video, MediaFormat.KEY_PROFILE);
        Integer level = getIntegerOrNull(video, MediaFormat.KEY_LEVEL);
        Integer frameRate = getIntegerOrNull(video, MediaFormat.KEY_FRAME_RATE);
        // Codec-specific data is copied out of a duplicate, which leaves the MediaFormat's own
        // buffer position and limit unchanged and yields a byte array that Arrays.equals can
        // compare; no csd-0 gives a null array.
        ByteBuffer videoCsd = video.getByteBuffer("csd-0");
        byte[] audioConfig = null;
        byte[] videoConfig;
        if (videoCsd == null) {
            videoConfig = null;
        } else {
            ByteBuffer copy = videoCsd.duplicate();
            videoConfig = new byte[copy.remaining()];
            copy.get(videoConfig);
        }
        // The audio fields follow the same rules as the video ones: absent keys give null, and
        // csd-0 is copied through a duplicate.
        Integer sampleRate = getIntegerOrNull(audio, MediaFormat.KEY_SAMPLE_RATE);
        Integer channelCount = getIntegerOrNull(audio, MediaFormat.KEY_CHANNEL_COUNT);
        ByteBuffer audioCsd = audio.getByteBuffer("csd-0");
        if (audioCsd != null) {
            ByteBuffer copy = audioCsd.duplicate();
            audioConfig = new byte[copy.remaining()];
            copy.get(audioConfig);
        }
        return new TrackInfo(
                width,
                height,
                rotation,
                profile,
                level,
                frameRate,
                videoConfig,
                sampleRate,
                channelCount,
                audioConfig
        );
    }

    /**
     * Reads the metadata from an HEIF image file using a MediaExtractor.
     *
     * @param metadata       The ImageMetadata object to populate.
     * @param mediaExtractor The MediaExtractor to read the image with.
     */
    public static void readHeifMetadata(@NonNull ImageMetadata metadata, @NonNull MediaExtractor mediaExtractor) {
        // Any failure while reading tracks is logged and swallowed, so metadata keeps whatever
        // values it held before the call.
        try {
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first track whose MIME type starts with image/ is used; the return
                // below skips any later image tracks, and without such a track metadata is left
                // untouched.
                if (mime != null && mime.startsWith("image/")) {
                    int rotation = 0;
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        rotation = format.getInteger(MediaFormat.KEY_ROTATION);
                    }

                    // rawWidth and rawHeight must already be set by the caller; a quarter turn
                    // swaps them, so a 4000x3000 image with rotation 90 is reported as 3000x4000.
                    int width = metadata.rawWidth;
                    int height = metadata.rawHeight;
                    if (rotation == 90 || rotation == 270) {
                        int temp = width;
                        width = height;
                        height = temp;
                    }
                    metadata.width = width;
                    metadata.height = height;
                    metadata.rotationDegrees = rotation;
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("MediaMetadataReader", "Failed to decode HEIF image using MediaExtractor", e);
        }
    }

    /**
     * Registers the three SystemServicesManager channels on the messenger; passing a null api
     * clears their handlers instead, with a default codec, so the same call both installs and
     * removes them.
     */
    public static void setUpSystemServicesManager(@NonNull BinaryMessenger binaryMessenger, @Nullable SystemServicesApi api) {
        PigeonCodec codec;
        if (api != null) {
            // The codec comes from the api's registrar so the handlers encode and decode values
            // with the same codec as the rest of that api.
            codec = api.registrar.getCodec();
        } else {
            codec = new DefaultPigeonCodec(1);
        }
        PigeonChannel constructorChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor",
                        codec,
                        null);
        if (api != null) {
            // Each channel gets its own handler, told apart by the integer, so each channel name
            // is served by its own handler instance.
            constructorChannel.setMessageHandler(
                    new SystemServicesHandler(api, 0));
        } else {
            constructorChannel.setMessageHandler(null);
        }
        PigeonChannel permissionsChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions",
                        codec,
                        null);
        if (api != null) {
            permissionsChannel.setMessageHandler(
                    new SystemServicesHandler(api, 1));
        } else {
            permissionsChannel.setMessageHandler(null);
        }
        PigeonChannel tempFilePathChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath",
                        codec,
                        null);
        if (api != null) {
            tempFilePathChannel.setMessageHandler(
                    new SystemServicesHandler(api, 2));
        } else {
            tempFilePathChannel.setMessageHandler(null);
        }
    }

    /**
     * Returns the summed rotation in degrees when the effect list rotates by whole quarter turns
     * without scaling, and -1 as a sentinel for any effect list it cannot express that way.
     */
    public static float computeRotation(@NonNull FrameInfo frameInfo, @NonNull FrozenList effects) {
        int rotationDegrees = frameInfo.rotationDegrees;
        int height = frameInfo.height;
        int width = frameInfo.width;
        // The starting orientation comes from the frame: a frame at 90 or 270 degrees begins with
        // width and height swapped.
        int initialHalfTurn = rotationDegrees % 180;
        int currentWidth = initialHalfTurn == 0 ? width : height;
        int currentHeight = initialHalfTurn == 0 ? height : width;
        float totalRotation = 0f;
        for (int i = 0; i < effects.size(); i++) {
            VideoEffect effect = (VideoEffect) effects.get(i);
            if (effect instanceof MatrixEffect) {
                if (effect instanceof RotationEffect) {
                    RotationEffect rotate = (RotationEffect) effect;
                    // A rotation that also scales, or turns by anything other than a multiple of
                    // 90 degrees, cannot be folded into one value.
                    if (rotate.scale != 1f) return -1f;
                    float degrees = rotate.rotationDegrees;
                    if (degrees % 90f != 0f) return -1f;
                    totalRotation += degrees;
                    // The working size flips on each odd quarter turn: after 90 then 90 the total
                    // is 180, halfTurn is 0 and the original width and height are restored.
                    float halfTurn = totalRotation % 180f;
                    currentWidth = halfTurn == 0f ? width : height;
                    currentHeight = halfTurn == 0f ? height : width;
                } else {
                    // Any other matrix effect is allowed only if it changes nothing at the size
                    // reached after the rotations before it.
                    if (!((MatrixEffect) effect).isNoOp(currentWidth, currentHeight)) {
                        return -1f;
                    }
                }
            } else {
                // An effect that is not a matrix effect ends the scan with -1.
                return -1f;
            }
        }
        // Java's % keeps the sign, so a single -90 effect returns -90, while 450 reduces to 90.
        float normalizedRotation = totalRotation % 360f;
        if (normalizedRotation % 90f != 0f) return -1f;
        return normalizedRotation;
    }

    /**
     * Registers the four FallbackStrategy channels in the same way as the system services setup: a
     * null api clears every handler, and the integer tells each channel's handler apart.
     */
    public static void setUpFallbackStrategy(@NonNull BinaryMessenger binaryMessenger, @Nullable FallbackStrategyApi api) {
        PigeonCodec codec;
        if (api != null) {
            codec = api.registrar.getCodec();
        } else {
            codec = new DefaultPigeonCodec(1);
        }
        PigeonChannel higherQualityOrLowerThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan",
                        codec,
                        null);
        if (api != null) {
            higherQualityOrLowerThanChannel.setMessageHandler(
                    new FallbackStrategyHandler(api, 0));
        } else {
            higherQualityOrLowerThanChannel.setMessageHandler(null);
        }
        PigeonChannel higherQualityThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan",
                        codec,
                        null);
        if (api != null) {
            higherQualityThanChannel.setMessageHandler(
                    new FallbackStrategyHandler(api, 1));
        } else {
            higherQualityThanChannel.setMessageHandler(null);
        }
        PigeonChannel lowerQualityOrHigherThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan",
                        codec,
                        null);
        if (api != null) {
            lowerQualityOrHigherThanChannel.setMessageHandler(
                    new FallbackStrategyHandler(api, 2));
        } else {
            lowerQualityOrHigherThanChannel.setMessageHandler(null);
        }
        PigeonChannel lowerQualityThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan",
                        codec,
                        null);
        if (api != null) {
            lowerQualityThanChannel.setMessageHandler(
                    new FallbackStrategyHandler(api, 3));
        } else {
            lowerQualityThanChannel.setMessageHandler(null);
        }
    }

    /**
     * For each frame, reads one sample per input channel, forms each output as the sum of input
     * times coefficient at index ic * outChannelCount + oc, clamps and writes it. Stereo to mono
     * with coefficients 0.5 and 0.5 turns inputs 1000 and 3000 into 2000. Both buffers advance, so
     * each must hold frameCount whole frames from its position.
     */
    public static void mixChannels(
            ByteBuffer inBuf,
            PcmFormat inFormat,
            ByteBuffer outBuf,
            PcmFormat outFormat,
            ChannelMixMatrix mixingMatrix,
            int frameCount,
            boolean accumulate) {
        int outChannelCount = mixingMatrix.outputChannelCount;
        int inChannelCount = mixingMatrix.inputChannelCount;
        // ENCODING_PCM_16BIT is treated as 16-bit short samples and any other encoding as 32-bit
        // floats, both for reading and writing.
        boolean inIntSample = inFormat.encoding == AudioFormat.ENCODING_PCM_16BIT;
        boolean outIntSample = outFormat.encoding == AudioFormat.ENCODING_PCM_16BIT;
        float[] inFrame = new float[inChannelCount];
        float[] outFrame = new float[outChannelCount];

        for (int f = 0; f < frameCount; f++) {
            // When accumulating, the samples already in outBuf are loaded first and its position
            // restored, so the mix adds on top of them and then overwrites the same bytes.
            if (accumulate) {
                int outBufPosition = outBuf.position();
                for (int oc = 0; oc < outChannelCount; oc++) {
                    outFrame[oc] = readSample(outBuf, outIntSample, outIntSample);
                }
                ((Buffer) outBuf).position(outBufPosition);
            }
            for (int ic = 0; ic < inChannelCount; ic++) {
                // Input samples are converted by readSample into the output's scale, so the
                // weighted sum is formed in one unit.
                inFrame[ic] = readSample(inBuf, inIntSample, outIntSample);
            }
            for (int oc = 0; oc < outChannelCount; oc++) {
                for (int ic = 0; ic < inChannelCount; ic++) {
                    outFrame[oc] += inFrame[ic] * mixingMatrix.coefficients[ic * outChannelCount + oc];
                }
                // Short output is clamped to -32768..32767 and float output to -1..1, so loud sums
                // clip instead of wrapping around.
                if (outIntSample) {
                    outBuf.putShort(
                            (short) RangesKt.coerceIn(outFrame[oc], Short.MIN_VALUE, Short.MAX_VALUE));
                } else {
                    outBuf.putFloat(RangesKt.coerceIn(outFrame[oc], -1F, 1F));
                }
                // outFrame is reused for every frame, so each slot is zeroed once written;
                // otherwise the next frame would add onto the old sum.
                outFrame[oc] = 0F;
            }
        }
    }

    /**
     * Converts one sample between short and float scales. Floats scale by 32768 when negative and
     * 32767 when positive, so -1.0 becomes -32768 and 1.0 becomes 32767; shorts are divided the
     * same way, giving -1.0 and 1.0 back.
     */
    public static float readSample(ByteBuffer buf, boolean inIntSample, boolean outIntSample) {
        if (outIntSample) {
            if (inIntSample) {
                return buf.getShort();
            } else {
                float sample = buf.getFloat();
                return RangesKt.coerceIn(sample * (sample < 0 ? -Short.MIN_VALUE : Short.MAX_VALUE),
                        Short.MIN_VALUE, Short.MAX_VALUE);
            }
        } else {
            if (inIntSample) {
                short s = buf.getShort();
                return (float) s / (s < 0 ? -Short.MIN_VALUE : Short.MAX_VALUE);
            } else {
                return buf.getFloat();
            }
        }
    }

    /**
     * The image track type from MimeTypeHelper is folded into the video one; every other value
     * passes through unchanged.
     */
    public static int resolveEncoderType(@NonNull String firstItemMime) {
        int firstEncoderType = MimeTypeHelper.getTrackType(firstItemMime);
        return (firstEncoderType == C.TRACK_TYPE_IMAGE) ? C.TRACK_TYPE_VIDEO : firstEncoderType;
    }

    /**
     * Multiplies each four-float point by the 4x4 matrix (column-major, as android.opengl.Matrix
     * uses) and divides by w, returning the results as a new FrozenList in input order. Under the
     * identity matrix, (2, 4, 6, 2) becomes (1, 2, 3, 1).
     */
    @NonNull
    public static ArrayFrozenList transformPoints(@NonNull float[] matrix, @NonNull FrozenList list) {
        // The result array starts at four slots and grows through expandedCapacity only when the
        // next point would not fit.
        CollectionChecks.checkNonNegative("initialCapacity", 4);
        Object[] result = new Object[4];
        int count = 0;

        for (int i = 0; i < list.size(); i++) {
            float[] newCoord = new float[4];
            float[] inCoord = (float[]) list.get(i);
            Matrix.multiplyMV(newCoord, 0, matrix, 0, inCoord, 0);
            // Perspective divide; a w of 0 gives infinite or NaN coordinates, since float division
            // does not throw.
            newCoord[0] = newCoord[0] / newCoord[3];
            newCoord[1] = newCoord[1] / newCoord[3];
            newCoord[2] = newCoord[2] / newCoord[3];
            newCoord[3] = 1F;
            int newCapacity = CapacityUtils.expandedCapacity(result.length, count + 1);
            if (newCapacity > result.length) {
                result = Arrays.copyOf(result, newCapacity);
            }
            result[count] = newCoord;
            count++;
        }

        return FrozenList.fromArray(count, result);
    }

    /**
     * A sample rate or channel count of -1 means the value is unset; the format is accepted only
     * with both set and an encoding of ENCODING_PCM_16BIT or ENCODING_PCM_FLOAT.
     */
    public static boolean isUsableCodecFormat(@NonNull PcmFormat format) {
        if (format.sampleRate == -1) return false;
        if (format.channelCount == -1) return false;
        return format.encoding == AudioFormat.ENCODING_PCM_16BIT
                || format.encoding == AudioFormat.ENCODING_PCM_FLOAT;
    }

    /**
     * Checks containsKey first, so getInteger is never called for an absent key and callers get
     * null instead.
     */
    @Nullable
    public static Integer getIntegerOrNull(@NonNull MediaFormat format, @NonNull String key) {
        return format.containsKey(key) ? format.getInteger(key) : null;
    }

    /**
     * Copies every sample of the clip's selected video and audio tracks into the muxer in file
     * order. Each timestamp is moved so the clip starts at timeOffsetUs. The extractor is released
     * even when a sample is rejected or the muxer throws.
     */
    public static void copySamples(@NonNull ClipInfo source, long timeOffsetUs, @NonNull CopyState out)
            throws IOException, ClipJoinException {
        MediaCodec.BufferInfo info = out.bufferInfo;
        MediaMuxer muxer = out.muxer;
        ByteBuffer buffer = out.buffer;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source.path);
            extractor.selectTrack(source.videoTrack);
            extractor.selectTrack(source.audioTrack);
            while (true) {
                int trackIndex = extractor.getSampleTrackIndex();
                if (trackIndex < 0) break;
                ((Buffer) buffer).clear();
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) break;
                // Samples of 8 * 1024 * 1024 = 8,388,608 bytes or more abort the join.
                if (size >= 8 * 1024 * 1024) {
                    throw new ClipJoinException(
                            "sample_too_large",
                            "A sample is too large to join.",
                            null,
                            28
                    );
                }
                // A clip starting at 1,000,000 us placed at offset 5,000,000 us maps a sample at
                // 1,033,333 us to 5,033,333 us.
                long presentationTimeUs = extractor.getSampleTime() - source.startUs + timeOffsetUs;
                int sampleFlags = extractor.getSampleFlags();
                // Only the extractor's sync flag is carried over, as the muxer's key-frame flag;
                // other sample flags are dropped.
                int flags = (sampleFlags & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME
                        : 0;
                if (trackIndex == source.videoTrack) {
                    info.set(0, size, presentationTimeUs, flags);
                    muxer.writeSampleData(out.videoTrackIndex, buffer, info);
                    out.videoSampleCount++;
                } else if (presentationTimeUs > out.lastAudioUs) {
                    info.set(0, size, presentationTimeUs, flags);
                    muxer.writeSampleData(out.audioTrackIndex, buffer, info);
                    out.audioSampleCount++;
                    out.lastAudioUs = presentationTimeUs;
                } else {
                    out.droppedAudioCount++;
                }
                extractor.advance();
            }
        } finally {
            extractor.release();
        }
    }

    @Nullable
    public static Bitmap imageProxyToBitmap(@NonNull ImageFrame imageProxy) {
        // YUV_420_888 and RGBA_8888 frames become bitmaps of the frame's size; JPEG and JPEG_R
        // are decoded from their single plane; any other format throws
        // IllegalArgumentException.
        switch (imageProxy.getFormat()) {
            case ImageFormat.YUV_420_888:
                return ImageProcessingUtil.convertYUVToBitmap(imageProxy);
            case PixelFormat.RGBA_8888:
                Bitmap bitmap =
                        Bitmap.createBitmap(
                                imageProxy.getWidth(), imageProxy.getHeight(), Bitmap.Config.ARGB_8888);
                ((Buffer) imageProxy.getPlanes()[0].getBuffer()).rewind();
                ImageProcessingUtil.copyByteBufferToBitmap(bitmap, imageProxy.getPlanes()[0].getBuffer(),
                        imageProxy.getPlanes()[0].getRowStride());
                return bitmap;
            case ImageFormat.JPEG:
            case ImageFormat.JPEG_R:
                if (isCompressedFormat(imageProxy.getFormat())) {
                    ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                    // After the rewind the whole capacity is decoded, not just the bytes
                    // remaining; a decode that yields null becomes UnsupportedOperationException.
                    int capacity = buffer.capacity();
                    byte[] bytes = new byte[capacity];
                    ((Buffer) buffer).rewind();
                    buffer.get(bytes);
                    Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
                    if (decoded == null) {
                        throw new UnsupportedOperationException("Decode jpeg byte array failed");
                    }
                    return decoded;
                }
                ImageErrors.throwIllegalArgument("Incorrect image format of the input image proxy: ",
                        imageProxy.getFormat());
                return null;
            default:
                throw new IllegalArgumentException(
                        "Incorrect image format of the input image proxy: "
                                + imageProxy.getFormat()
                                + ", only "
                                + "ImageFormat.YUV_420_888 and "
                                + "PixelFormat.RGBA_8888 are supported");
        }
    }

    public static final Object LOCK = new Object();

    /**
     * True when either Build.MANUFACTURER or Build.BRAND equals the argument, ignoring case.
     */
    public static boolean isManufacturerOrBrand(@NonNull String manufacturerOrBrand) {
        if (Build.MANUFACTURER.equalsIgnoreCase(manufacturerOrBrand)) {
            return true;
        }
        if (Build.BRAND.equalsIgnoreCase(manufacturerOrBrand)) {
            return true;
        }

        return false;
    }

    /**
     * Compares return-type classes exactly, so a method returning a subclass of the type does not
     * match.
     */
    public static boolean hasReturnType(@NonNull Method method, @NonNull KClass<?> type) {
        return method.getReturnType().equals(JvmClassMappingKt.getJavaClass(type));
    }

    /**
     * Runs the check and logs the tag when it returns false. ClassNotFoundException and
     * NoSuchMethodException are logged with their kind and turned into false; any other exception
     * leaves the method.
     */
    public static final boolean guardReflection(@NonNull String tag, @NonNull ReflectionCheck block) {
        try {
            // The check may throw these checked exceptions without declaring them.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            // The block's result is unboxed, so it must return a non-null Boolean.
            boolean result = (Boolean) block.invoke();
            if (!result) {
                Log.e("ReflectionGuard", tag);
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: " + tag);
            return false;
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: " + tag);
            return false;
        }
    }

    /**
     * Replaces each %s in order with the next argument's text and appends arguments left over in
     * square brackets. ("a %s b %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2) gives "x=1 [2]". The
     * args array is overwritten in place with the strings.
     */
    @NonNull
    public static String formatTemplate(@NonNull String template, @NonNull Object... args) {
        // A toString that throws does not stop the formatting: it is logged, and the argument is
        // shown as the class name, the identity hash and the exception class instead.
        for (int i = 0; i < args.length; i++) {
            Object o = args[i];
            String text;
            if (o == null) {
                text = "null";
            } else {
                try {
                    text = o.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for " + objectToString, e);
                    text = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = text;
        }
        // Sized for the template plus about 16 characters per argument, so typical calls don't
        // regrow the builder.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));

        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Moves past the two characters of the placeholder just filled, so the next search
            // starts after it.
            templateStart = placeholderStart + 2;
        }
        // Text after the last filled placeholder is appended as is, including any further %s when
        // arguments ran out.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Depth-first search in preorder: a parent is tested before its children, and the walk stops
     * at the first view the matcher accepts; a null root gives false.
     */
    public static boolean findViewInTree(@Nullable View view, @NonNull ViewMatcher matcher) {
        if (view == null) return false;

        if (matcher.matches(view)) return true;

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (findViewInTree(child, matcher)) return true;
            }
        }

        return false;
    }

    /**
     * Packs a YUV_420_888 frame into NV21, compresses it to JPEG through YuvImage and writes EXIF
     * tags into the output through ExifJpegStream. Other formats go to throwIllegalArgument. The
     * chroma loops assume even dimensions and buffers readable from position 0.
     */
    @Nullable
    public static byte[] toJpegBytes(@NonNull ImageFrame image, @Nullable Rect cropRect, int quality, int rotationDegrees)
            throws JpegEncodeException {
        if (image.getFormat() == ImageFormat.YUV_420_888) {
            FramePlane planeY = image.getPlanes()[0];
            FramePlane planeU = image.getPlanes()[1];
            FramePlane planeV = image.getPlanes()[2];
            ByteBuffer yBuffer = planeY.getBuffer();
            ByteBuffer uBuffer = planeU.getBuffer();
            ByteBuffer vBuffer = planeV.getBuffer();
            ((Buffer) yBuffer).rewind();
            ((Buffer) uBuffer).rewind();
            ((Buffer) vBuffer).rewind();
            // ySize is the whole Y plane after the rewind, row padding included.
            int ySize = yBuffer.remaining();
            int position = 0;
            // The array holds the Y plane plus width * height / 2 bytes of interleaved chroma; for
            // 640x480 that is ySize + 153,600 bytes.
            byte[] nv21 = new byte[ySize + (image.getWidth() * image.getHeight() / 2)];
            // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
            for (int row = 0; row < image.getHeight(); row++) {
                yBuffer.get(nv21, position, image.getWidth());
                position += image.getWidth();
                ((Buffer) yBuffer).position(
                        Math.min(ySize, yBuffer.position() - image.getWidth()
                                + planeY.getRowStride()));
            }
            // Chroma is subsampled by two in both directions, so 640x480 has 240 chroma rows of
            // 320 samples.
            int chromaHeight = image.getHeight() / 2;
            int chromaWidth = image.getWidth() / 2;
            int vRowStride = planeV.getRowStride();
            int uRowStride = planeU.getRowStride();
            int vPixelStride = planeV.getPixelStride();
            int uPixelStride = planeU.getPixelStride();
            byte[] vBytes = new byte[vRowStride];
            byte[] uBytes = new byte[uRowStride];
            // Each pass reads one stride-length row of each chroma plane, or what remains if the
            // last row is shorter, and then takes every pixelStride-th byte.
            for (int row = 0; row < chromaHeight; row++) {
                vBuffer.get(vBytes, 0, Math.min(vRowStride, vBuffer.remaining()));
                uBuffer.get(uBytes, 0, Math.min(uRowStride, uBuffer.remaining()));
                int vPos = 0;
                int uPos = 0;
                for (int col = 0; col < chromaWidth; col++) {
                    // NV21 stores each chroma pair V first and U second, which is why the V byte
                    // is written before the U byte.
                    nv21[position++] = vBytes[vPos];
                    nv21[position++] = uBytes[uPos];
                    vPos += vPixelStride;
                    uPos += uPixelStride;
                }
            }
            YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(),
                    image.getHeight(), null);
            ByteArrayOutputStream bitmapOutputStream = new ByteArrayOutputStream();
            // The defaults are set first and can then be changed by populateExif; the caller's
            // rotation and the frame's size are set after it.
            ExifDataBuilder exifBuilder = new ExifDataBuilder();
            ArrayList attributes = exifBuilder.attributes;
            exifBuilder.setAttribute("Orientation", String.valueOf(ExifInterface.ORIENTATION_NORMAL),
                    attributes);
            exifBuilder.setAttribute("XResolution", "72/1", attributes);
            exifBuilder.setAttribute("YResolution", "72/1", attributes);
            exifBuilder.setAttribute("ResolutionUnit", String.valueOf(2), attributes);
            exifBuilder.setAttribute("YCbCrPositioning", String.valueOf(1), attributes);
            exifBuilder.setAttribute("Make", Build.MANUFACTURER, attributes);
            exifBuilder.setAttribute("Model", Build.MODEL, attributes);
            if (image.getImageInfo() != null) {
                image.getImageInfo().populateExif(exifBuilder);
            }
            exifBuilder.setOrientationDegrees(rotationDegrees);
            exifBuilder.setAttribute("ImageWidth", String.valueOf(image.getWidth()), attributes);
            exifBuilder.setAttribute("ImageLength", String.valueOf(image.getHeight()), attributes);
            // The builder is turned into a list of tag maps. The second and third maps get
            // defaults below only when they already hold a tag, so a group with no entries stays
            // empty.
            ArrayList arrayList = Collections.list(new ExifIfdEnumeration(exifBuilder));
            if (!((Map) arrayList.get(1)).isEmpty()) {
                exifBuilder.setAttributeIfAbsent("ExposureProgram", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("ExifVersion", "0230", arrayList);
                exifBuilder.setAttributeIfAbsent("ComponentsConfiguration",
                        ExifContent.DEFAULT_COMPONENTS_CONFIGURATION, arrayList);
                exifBuilder.setAttributeIfAbsent("MeteringMode", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("LightSource", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("FlashpixVersion", "0100", arrayList);
                exifBuilder.setAttributeIfAbsent("FocalPlaneResolutionUnit", String.valueOf(2),
                        arrayList);
                exifBuilder.setAttributeIfAbsent("FileSource", String.valueOf(3), arrayList);
                exifBuilder.setAttributeIfAbsent("SceneType", String.valueOf(1), arrayList);
                exifBuilder.setAttributeIfAbsent("CustomRendered", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("SceneCaptureType", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("Contrast", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("Saturation", String.valueOf(0), arrayList);
                exifBuilder.setAttributeIfAbsent("Sharpness", String.valueOf(0), arrayList);
            }
            // The GPS reference defaults are added only when the third group already has a tag,
            // and only for keys still absent.
            if (!((Map) arrayList.get(2)).isEmpty()) {
                exifBuilder.setAttributeIfAbsent("GPSVersionID", "2300", arrayList);
                exifBuilder.setAttributeIfAbsent("GPSSpeedRef", "K", arrayList);
                exifBuilder.setAttributeIfAbsent("GPSTrackRef", "T", arrayList);
                exifBuilder.setAttributeIfAbsent("GPSImgDirectionRef", "T", arrayList);
                exifBuilder.setAttributeIfAbsent("GPSDestBearingRef", "T", arrayList);
                exifBuilder.setAttributeIfAbsent("GPSDestDistanceRef", "K", arrayList);
            }
            ExifJpegStream out = new ExifJpegStream(bitmapOutputStream, new ExifContent(
                    exifBuilder.byteOrder, arrayList));
            // A null crop means the whole frame is compressed.
            if (cropRect == null) {
                cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
            }
            // compressToJpeg returns false instead of throwing, so that result is turned into
            // JpegEncodeException here.
            if (!yuv.compressToJpeg(cropRect, quality, out)) {
                throw new JpegEncodeException("YuvImage failed to encode jpeg.");
            }
            return bitmapOutputStream.toByteArray();
        } else {
            ImageErrors.throwIllegalArgument("Incorrect image format of the input image proxy: ", image.getFormat());
            return null;
        }
    }

    /**
     * True only for ImageFormat.JPEG and ImageFormat.JPEG_R, the two values imageProxyToBitmap
     * decodes as compressed data.
     */
    public static boolean isCompressedFormat(int format) {
        return format == ImageFormat.JPEG || format == ImageFormat.JPEG_R;
    }

    /**
     * Removes spans of the replacement's class that cover exactly start to end with
     * SPAN_EXCLUSIVE_EXCLUSIVE and then sets the replacement there. Spans with other bounds or
     * flags stay, so repeated calls do not stack identical spans.
     */
    public static void replaceSpan(
            @NonNull SpannableStringBuilder builder,
            @NonNull Object replacement,
            int start,
            int end) {
        for (Object span : builder.getSpans(start, end, replacement.getClass())) {
            if (builder.getSpanStart(span) == start
                    && builder.getSpanEnd(span) == end
                    && builder.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(span);
            }
        }
        builder.setSpan(replacement, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Unwraps ContextWrapper base contexts until one is an Activity; null when the chain ends at a
     * context that is neither.
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Checks only the first size entries; the first null raises a NullPointerException with the
     * message "at index N", and later slots are never read.
     */
    public static void checkNoNullElements(int size, @NonNull Object[] elements) {
        for (int index = 0; index < size; index++) {
            if (elements[index] == null) {
                Exceptions.throwNullPointer(StringConcat.concatInt("at index ", index));
                break;
            }
        }
    }

    /**
     * Nulls the slots from start up to but not including end, so the removed elements are no
     * longer referenced; start at or past end changes nothing.
     */
    public static final void clearRange(@NonNull Object[] array, int start, int end) {
        for (int index = start; index < end; ++index) {
            array[index] = null;
        }
    }

    /**
     * True only on the one manufacturer or brand checked here, whose upper-cased model is a key in
     * ExtraCroppingQuirk.SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP. A non-null Range value limits the result to SDK levels inside that
     * range, and a null value counts as every level.
     */
    public static boolean isSamsungExtraCroppingDevice() {
        if (Build.MANUFACTURER.equalsIgnoreCase(
                "Samsung") || Build.BRAND.equalsIgnoreCase(
                "Samsung")) {
            LinkedHashMap modelRanges = ExtraCroppingQuirk.SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP;
            String model = Build.MODEL.toUpperCase(Locale.ROOT);
            if (modelRanges.containsKey(model)) {
                Range sdkRange = (Range) modelRanges.get(model);
                if (sdkRange != null) {
                    return sdkRange.contains(Integer.valueOf(Build.VERSION.SDK_INT));
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean hasUnisocHardware() {
        boolean result = false;
        // On SDK 31 and later the SoC manufacturer is checked first; when it does not match, the
        // hardware name checks below still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && "Spreadtrum".equalsIgnoreCase(
                Build.SOC_MANUFACTURER)) {
            result = true;
        } else {
            String hardware = Build.HARDWARE;
            // A hardware name starting with ums matches on any device; one starting with sp
            // matches only when the manufacturer or brand also matches the second name, so
            // HARDWARE "ums512" gives true even on SDK 33 with another SoC maker.
            if (!StringsKt.startsWith(hardware.toLowerCase(Locale.ROOT),
                    "ums", false)) {
                if (isManufacturerOrBrand("Itel") &&
                    StringsKt.startsWith(hardware.toLowerCase(Locale.ROOT),
                            "sp", false)) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Joins clips of one identical encoding into a single MP4 by copying samples, not re-encoding,
     * and returns the clip count, total duration and each clip's start offset. Every clip must
     * have exactly one H.264 video and one AAC audio track, start on a key frame and match the
     * first clip's format. Failures become ClipJoinException and any partial output file is
     * deleted.
     */
    @NonNull
    public static JoinResult joinClips(@NonNull String output, @NonNull ArrayList clips) {
        // The whole body is wrapped so that any throwable, checked ones included, leaves through
        // rethrowUnchecked unchanged.
        try {
            // Read each clip and find its H.264 video track, its AAC audio track and its time range.
            if (clips.isEmpty()) {
                throw new ClipJoinException("invalid_argument", "No clips to join.", null, 28);
            }
            // The list is presized from the clips collection, with 10 as the fallback hint.
            ArrayList<ClipInfo> infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clips, 10));
            for (Object item : clips) {
                String path = (String) item;
                MediaExtractor extractor = new MediaExtractor();
                ClipInfo info;
                try {
                    extractor.setDataSource(path);
                    // Track indexes run from 0 up to but not including the track count; the loop
                    // moves the iterator's own fields, clearing hasMore at the last value and
                    // otherwise adding step.
                    IntSpan trackRange = RangeUtils.until(0, extractor.getTrackCount());
                    ArrayList<MediaFormat> formats =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackRange, 10));
                    IntSpanIterator trackIterator = (IntSpanIterator) trackRange.iterator();
                    while (trackIterator.hasMore) {
                        int trackIndex = trackIterator.nextValue;
                        if (trackIndex == trackIterator.lastValue) {
                            if (!trackIterator.hasMore) {
                                throw new NoSuchElementException();
                            }
                            trackIterator.hasMore = false;
                        } else {
                            trackIterator.nextValue = trackIterator.step + trackIndex;
                        }
                        formats.add(extractor.getTrackFormat(trackIndex));
                    }
                    // The first video/avc track is taken; a null MIME is treated as empty so it
                    // never matches.
                    int videoIndex = -1;
                    for (int index = 0; index < formats.size(); ++index) {
                        MediaFormat format = formats.get(index);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime == null) {
                            mime = "";
                        }
                        if (mime.equals("video/avc")) {
                            videoIndex = index;
                            break;
                        }
                    }
                    int audioIndex = -1;
                    for (int index = 0; index < formats.size(); ++index) {
                        MediaFormat format = formats.get(index);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime == null) {
                            mime = "";
                        }
                        if (mime.equals("audio/mp4a-latm")) {
                            audioIndex = index;
                            break;
                        }
                    }
                    if (videoIndex < 0) {
                        throw new ClipJoinException("no_video", "A clip has no H.264 video track.", null, 28);
                    }
                    if (audioIndex < 0) {
                        throw new ClipJoinException("no_audio", "A clip has no AAC audio track.", null, 28);
                    }
                    // The video and audio checks come first, so a clip missing one of them gets
                    // the more specific error before the track-count rule.
                    if (formats.size() != 2) {
                        throw new ClipJoinException("unexpected_track",
                                "A clip has tracks other than one video and one audio.", null, 28);
                    }
                    extractor.selectTrack(videoIndex);
                    extractor.selectTrack(audioIndex);
                    // One pass over all samples records the first video time and whether it is a
                    // sync sample, the last video time, the last forward gap between video samples
                    // and the first audio time; with fewer than two video samples the gap stays at
                    // the default of 33,333 us.
                    long firstVideoUs = -1;
                    long lastVideoUs = -1;
                    long prevVideoUs = -1;
                    long videoDurationUs = 33333;
                    long firstAudioUs = -1;
                    boolean videoStartsWithKeyFrame = false;
                    while (true) {
                        int track = extractor.getSampleTrackIndex();
                        if (track < 0) {
                            break;
                        }
                        long sampleTimeUs = extractor.getSampleTime();
                        if (track == videoIndex) {
                            if (firstVideoUs < 0) {
                                videoStartsWithKeyFrame =
                                        (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                                firstVideoUs = sampleTimeUs;
                            }
                            // A video timestamp that is not later than the previous one leaves the
                            // gap estimate unchanged.
                            if (prevVideoUs >= 0 && sampleTimeUs > prevVideoUs) {
                                videoDurationUs = sampleTimeUs - prevVideoUs;
                            }
                            prevVideoUs = lastVideoUs = sampleTimeUs;
                        } else if (firstAudioUs < 0) {
                            firstAudioUs = sampleTimeUs;
                        }
                        extractor.advance();
                    }
                    if (firstVideoUs < 0 || firstAudioUs < 0) {
                        throw new ClipJoinException("empty_clip", "A clip has no video or no audio samples.", null, 28);
                    }
                    if (!videoStartsWithKeyFrame) {
                        throw new ClipJoinException("not_keyframe_start", "A clip does not start on a keyframe.", null, 28);
                    }
                    MediaFormat videoFormat = formats.get(videoIndex);
                    Integer rotation = getIntegerOrNull(videoFormat, MediaFormat.KEY_ROTATION);
                    // The clip starts at the earlier first sample of its two tracks and runs to
                    // one frame gap past the last video sample. Video at 0 to 966,667 us in steps
                    // of 33,333 with audio from 20,000 us gives start 0 and duration 1,000,000 us.
                    info = new ClipInfo(
                            path,
                            videoIndex,
                            audioIndex,
                            videoFormat,
                            formats.get(audioIndex),
                            rotation != null ? rotation.intValue() : 0,
                            Math.min(firstVideoUs, firstAudioUs),
                            (lastVideoUs + videoDurationUs) - Math.min(firstVideoUs, firstAudioUs)
                    );
                } catch (ClipJoinException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new ClipJoinException("unreadable_clip", "A clip could not be read.", e2, 24);
                } finally {
                    extractor.release();
                }
                infos.add(info);
            }
            // Every later clip is compared with the first one. The checks run in a fixed order,
            // size first and AAC configuration last, and the first mismatch is named in the error.
            ClipInfo firstInfo = (ClipInfo) CollectionsKt.first(infos);
            for (ClipInfo clip : (List<ClipInfo>) CollectionsKt.drop(infos, 1)) {
                String mismatch;
                // Decline the call when the clips are not of one encoded format.
                TrackInfo referenceInfo = buildTrackInfo(firstInfo);
                TrackInfo clipInfo = buildTrackInfo(clip);
                if (Intrinsics.areEqual(referenceInfo.width, clipInfo.width)
                        && Intrinsics.areEqual(referenceInfo.height, clipInfo.height)) {
                    if (referenceInfo.rotation != clipInfo.rotation) {
                        mismatch = "rotation";
                    } else if (!Intrinsics.areEqual(referenceInfo.profile, clipInfo.profile)) {
                        mismatch = "H.264 profile";
                    } else if (!Intrinsics.areEqual(referenceInfo.level, clipInfo.level)) {
                        mismatch = "H.264 level";
                    } else {
                        Integer referenceFrameRate = referenceInfo.frameRate;
                        Integer frameRate = clipInfo.frameRate;
                        // Frame rate is compared only when both clips report one; a missing rate
                        // on either side is not a mismatch.
                        if (referenceFrameRate != null && frameRate != null && !referenceFrameRate.equals(frameRate)) {
                            mismatch = "frame rate";
                        } else if (!Arrays.equals(referenceInfo.videoCsd, clipInfo.videoCsd)) {
                            mismatch = "H.264 SPS/PPS";
                        } else if (!Intrinsics.areEqual(referenceInfo.sampleRate, clipInfo.sampleRate)) {
                            mismatch = "audio sample rate";
                        } else if (!Intrinsics.areEqual(referenceInfo.channelCount, clipInfo.channelCount)) {
                            mismatch = "audio channel count";
                        } else if (!Arrays.equals(referenceInfo.audioCsd, clipInfo.audioCsd)) {
                            mismatch = "AAC configuration";
                        } else {
                            mismatch = null;
                        }
                    }
                } else {
                    mismatch = "video size";
                }
                if (mismatch != null) {
                    String message = StringConcat.concat(
                            "Copy join refused: a clip differs from the first clip in ", mismatch, ".");
                    throw new ClipJoinException("format_mismatch", message, null, 28);
                }
            }

            // Copy the samples of every clip into one MP4. A join_* stage marks where the copy
            // stopped when it fails.
            File outputFile = new File(output);
            // Any existing file at the path is deleted before the muxer opens it, so a failed join
            // does not leave old content that looks like a result.
            outputFile.delete();
            MediaMuxer muxer;
            try {
                muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (Exception e4) {
                outputFile.delete();
                String detail = infos.size() + " clips";
                throw new ClipJoinException("processing_failed", "The clips could not be joined.", e4, "join_open", detail);
            }

            // stage records how far the join got, so a wrapped failure reports join_setup,
            // join_start, join_copy or join_stop.
            String stage = "join_setup";
            boolean started = false;
            boolean finished = false;
            int failedAt = 0;
            try {
                // Orientation and track formats come from the first clip alone; the format checks
                // above make them valid for every clip.
                muxer.setOrientationHint(firstInfo.rotation);
                int videoTrackIndex = muxer.addTrack(firstInfo.videoFormat);
                int audioTrackIndex = muxer.addTrack(firstInfo.audioFormat);
                stage = "join_start";
                muxer.start();
                started = true;

                CopyState copyState = new CopyState(muxer, videoTrackIndex, audioTrackIndex);
                int clipCount = infos.size();
                // Offsets are prefix sums of the clip durations: clips of 2 s, 3 s and 1 s start
                // at 0, 2 s and 5 s, and the total is 6 s.
                long[] clipDurations = new long[clipCount];
                for (int clipIndex = 0; clipIndex < clipCount; ++clipIndex) {
                    clipDurations[clipIndex] = infos.get(clipIndex).durationUs;
                }

                long[] clipOffsetsUs = new long[clipCount];
                long offset = 0;
                for (int clipIndex = 0; clipIndex < clipCount; ++clipIndex) {
                    clipOffsetsUs[clipIndex] = offset;
                    offset += clipDurations[clipIndex];
                }
                stage = "join_copy";

                int copied = 0;
                for (ClipInfo clip : infos) {
                    if (copied < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // failedAt is the one-based number of the clip being copied, used in the error
                    // detail as "clip N of M".
                    failedAt = copied + 1;
                    copySamples(clip, clipOffsetsUs[copied], copyState);
                    copied++;
                }
                stage = "join_stop";
                muxer.stop();
                finished = true;
                long totalDurationUs = 0;
                for (long clipDuration : clipDurations) {
                    totalDurationUs += clipDuration;
                }
                JoinResult joinResult = new JoinResult();
                joinResult.clipCount = infos.size();
                joinResult.durationUs = totalDurationUs;
                joinResult.clipOffsetsUs = clipOffsetsUs;
                return joinResult;
            } catch (ClipJoinException e) {
                outputFile.delete();
                throw e;
            } catch (Exception e4) {
                outputFile.delete();
                String detail;
                if (failedAt > 0) {
                    detail = "clip " + failedAt + " of " + infos.size();
                } else {
                    detail = infos.size() + " clips";
                }
                throw new ClipJoinException("processing_failed", "The clips could not be joined.", e4, stage, detail);
            } finally {
                // A muxer that was started but not stopped is stopped here, with any error from
                // that stop ignored, so release always runs and the original exception is the one
                // that surfaces.
                if (started && !finished) {
                    try {
                        muxer.stop();
                    } catch (Throwable ignored) {
                    }
                }
                muxer.release();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Installs the context's thread-local elements, runs the block with a FrameContinuation
     * wrapping the given continuation, and restores the previous elements in finally even when the
     * block throws. A non-null block must take two arguments, which checkFunctionArity enforces
     * before it is invoked directly.
     */
    public static final Object withContextUndispatched(ExecutionContext context, Object value, Object countOrElement,
                                                       SuspendBlock block, SuspendContinuation continuation) {
        Object oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement);
        Object result;
        try {
            FrameContinuation frame = new FrameContinuation(continuation, context);
            if (block == null) {
                result = SuspendInvoker.invokeWrapped(block, value, frame);
            } else {
                TypeChecks.checkFunctionArity(2, block);
                result = block.invoke(value, frame);
            }
        } finally {
            ThreadContextUtils.restoreThreadContext(context, oldValue);
        }
        return result;
    }

    /**
     * Formats length elements from offset as "[a, b]", with "[]" for a length of zero. An element
     * that is the owning collection prints as "(this Collection)", so a collection that contains
     * itself does not recurse forever.
     */
    public static final String rangeToString(Object[] array, int offset, int length, ArrayCollection owner) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                builder.append(", ");
            }
            Object element = array[offset + index];
            if (element == owner) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Looks up the hosting Activity, measures the largest window bounds and sends their width,
     * height and the context's density to the host's FlutterJNI. Without an activity nothing is
     * sent.
     */
    public static void updateDisplayMetrics(Context context, FlutterDisplayHost host) {
        try {
            Context activity = findActivity(context);
            if (activity != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                Rect bounds;
                // API 30 and later use the maximum window metrics; older releases fall back to the
                // display's real size, placed at origin 0,0.
                if (sdkInt >= Build.VERSION_CODES.R) {
                    bounds = activity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
                } else {
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    bounds = new Rect(0, 0, point.x, point.y);
                }
                WindowInsetsSnapshot insets;
                if (sdkInt >= Build.VERSION_CODES.R) {
                    if (sdkInt < Build.VERSION_CODES.R) {
                        throw new Exception("Incompatible SDK version");
                    }
                    insets = InsetsCompatApi30.INSTANCE.computeInsets(activity);
                } else {
                    // Below API 30 the insets come from a builder chosen by SDK level; on API 30
                    // and later InsetsCompatApi30 computes them from the activity.
                    insets = (sdkInt >= 36 ? new InsetsBuilderApi36()
                            : sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new InsetsBuilderApi35()
                            : sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new InsetsBuilderApi34()
                            : sdkInt >= Build.VERSION_CODES.S ? new InsetsBuilderApi31()
                            : sdkInt >= Build.VERSION_CODES.R ? new InsetsBuilderApi30()
                            : sdkInt >= Build.VERSION_CODES.Q ? new InsetsBuilderApi29()
                            : new InsetsBuilderBase()).build();
                }
                int left = bounds.left;
                int top = bounds.top;
                int right = bounds.right;
                int bottom = bounds.bottom;
                // Bounds whose left exceeds right or whose top exceeds bottom raise
                // IllegalArgumentException with both values in the message, and no metrics are
                // sent.
                if (left <= right) {
                    if (top <= bottom) {
                        float width = new Rect(left, top, right, bottom).width();
                        float height = new Rect(left, top, right, bottom).height();
                        // Density is read from the passed context's resources, not from the
                        // activity that was found.
                        float density = context.getResources().getDisplayMetrics().density;
                        host.flutterJni.updateDisplayMetrics(0, width, height, density);
                        return;
                    }
                    Exceptions.throwIllegalArgument(StringConcat.concatInts(top, bottom,
                            "top must be less than or equal to bottom, top: ", ", bottom: "));
                    return;
                }
                Exceptions.throwIllegalArgument(StringConcat.concatInts(left, right,
                        "Left must be less than or equal to right, left: ", ", right: "));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Intersects the infinite line through lineStart and lineEnd with the plane of normal
     * plane[0..2] through planePoint, returning a homogeneous point with w = 1. For normal (0,0,1)
     * through (0,0,5) and a line from the origin to (0,0,10), t = 5 / 10 = 0.5, giving (0,0,5,1).
     */
    public static float[] intersectLineWithPlane(float[] planePoint, float[] plane, float[] lineStart, float[] lineEnd) {
        Checks.checkArgument("Expecting 4 plane parameters", plane.length == 4);
        float px = planePoint[0];
        float sx = lineStart[0];
        float nx = plane[0];
        float py = planePoint[1];
        float sy = lineStart[1];
        float ny = plane[1];
        float pz = planePoint[2];
        float sz = lineStart[2];
        float nz = plane[2];
        float dx = lineEnd[0] - sx;
        float dy = lineEnd[1] - sy;
        float dz = lineEnd[2] - sz;
        // t is the projection of the start-to-plane vector on the normal over that of the
        // direction; a line parallel to the plane divides by zero and yields infinity or NaN, and
        // t is not limited to the segment.
        float t = ((pz - sz) * nz + ((py - sy) * ny + (px - sx) * nx)) / (nz * dz + (ny * dy + nx * dx));
        return new float[]{dx * t + sx, dy * t + sy, dz * t + sz, 1.0F};
    }

    /**
     * Feeds the size through each transform's configure in list order, each seeing the size the
     * previous one returned; an empty list returns the input size unchanged.
     */
    public static FrameSize computeOutputSize(int inputWidth, int inputHeight, List transforms) {
        Checks.checkArgument("inputWidth must be positive", inputWidth > 0);
        Checks.checkArgument("inputHeight must be positive", inputHeight > 0);
        FrameSize size = new FrameSize(inputWidth, inputHeight);
        for (int index = 0; index < transforms.size(); index++) {
            size = ((SizeTransform) transforms.get(index)).configure(size.width, size.height);
        }
        return size;
    }

    /**
     * Synchronized on the class, so calls to this method run one at a time. A thread with its own
     * looper other than the main one hands the lookup to a background executor and blocks until
     * the condition opens, then returns the static field. The main thread, or a thread without a
     * looper, asks the application context directly and caches the result.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            CameraMediaUtils.audioManager = null;
        }
        // A cached manager is returned without another lookup.
        AudioManager cached = CameraMediaUtils.audioManager;
        if (cached != null) {
            return cached;
        }
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            // Fetch the service on another thread and wait for it.
            BlockingCondition condition = new BlockingCondition();
            BackgroundExecutors.getExecutor().execute(new DeferredTask(1, applicationContext, condition));
            condition.block();
            return CameraMediaUtils.audioManager;
        }
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        CameraMediaUtils.audioManager = systemService;
        return systemService;
    }

    /**
     * An explicit MIME type in the entry's local configuration wins; otherwise a content URI asks
     * the ContentResolver, and any other URI is mapped from its file extension. An entry without
     * local configuration, a null path, a path without a dot or one ending in a dot all give null.
     */
    public static String getMimeType(Context context, MediaEntry entry) {
        LocalMediaConfig config = entry.localConfiguration;
        if (config == null) {
            return null;
        }
        String mimeType = config.mimeType;
        Uri uri = config.uri;
        if (mimeType == null) {
            if (Objects.equals(uri.getScheme(), "content")) {
                return context.getContentResolver().getType(uri);
            }
            String path = uri.getPath();
            if (path == null) {
                return null;
            }
            int dotIndex = path.lastIndexOf(".");
            if (dotIndex >= 0) {
                int kind = 1;
                if (dotIndex < path.length() - 1) {
                    // The extension is lowercased first, so "/a/b.JPG" gives "jpg", kind 10 and
                    // "image/jpeg"; an unknown extension reaches kind -1 and returns null.
                    String extension = StringCase.toLowerInvariant(path.substring(dotIndex + 1));
                    switch (extension) {
                        case "arw":
                            kind = 0;
                            break;
                        case "bmp":
                            // bmp keeps the initial kind of 1, which the second switch maps to
                            // image/bmp together with dib.
                            break;
                        case "cr2":
                            kind = 2;
                            break;
                        case "dib":
                            kind = 3;
                            break;
                        case "gif":
                            kind = 4;
                            break;
                        case "ico":
                            kind = 5;
                            break;
                        case "k25":
                            kind = 6;
                            break;
                        case "jfi":
                            kind = 7;
                            break;
                        case "jif":
                            kind = 8;
                            break;
                        case "jpe":
                            kind = 9;
                            break;
                        case "jpg":
                            kind = 10;
                            break;
                        case "png":
                            kind = 11;
                            break;
                        case "raw":
                            kind = 12;
                            break;
                        case "svg":
                            kind = 13;
                            break;
                        case "tif":
                            kind = 14;
                            break;
                        case "avif":
                            kind = 15;
                            break;
                        case "heic":
                            kind = 16;
                            break;
                        case "heif":
                            kind = 17;
                            break;
                        case "jfif":
                            kind = 18;
                            break;
                        case "jpeg":
                            kind = 19;
                            break;
                        case "svgz":
                            kind = 20;
                            break;
                        case "tiff":
                            kind = 21;
                            break;
                        case "webp":
                            kind = 22;
                            break;
                        default:
                            kind = -1;
                            break;
                    }
                    switch (kind) {
                        case 0:
                        case 2:
                        case 6:
                        case 12:
                            return "image/raw";
                        case 1:
                        case 3:
                            return "image/bmp";
                        case 4:
                            return "image/gif";
                        case 5:
                            return "image/x-icon";
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 18:
                        case 19:
                            return "image/jpeg";
                        case 11:
                            return "image/png";
                        case 13:
                        case 20:
                            return "image/svg+xml";
                        case 14:
                        case 21:
                            return "image/tiff";
                        case 15:
                            return "image/avif";
                        case 16:
                            return "image/heic";
                        case 17:
                            return "image/heif";
                        case 22:
                            return "image/webp";
                        default:
                            return null;
                    }
                }
            }
        }
        return mimeType;
    }

    /**
     * True when plane[0..2] dotted with the point is at most plane[3], so points on the plane
     * count as inside; with plane (0,0,1,5), z = 3 is inside and z = 6 is not.
     */
    public static boolean isOnInnerSide(float[] point, float[] plane) {
        Checks.checkArgument("Expecting 4 plane parameters", plane.length == 4);
        float x = plane[0] * point[0];
        float xy = plane[1] * point[1] + x;
        return plane[2] * point[2] + xy <= plane[3];
    }

    public abstract View findViewById(int id);

    public abstract boolean hasView();

    /**
     * Subclasses turn a returned Intent and its code into a value; the Object return type leaves
     * the value's type to them.
     */
    public abstract Object handleResult(Intent data, int code);

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so this cast is not checked when it runs
        // and the original throwable leaves unchanged, checked or not; the RuntimeException return
        // type lets callers write throw rethrowUnchecked(e) so the compiler sees that path end.
        throw (T) thrown;
    }
}
