/*
 * Lets one final kind field pick which role an instance plays, and reuses the mutable counter,
 * state and value fields for that role. Kind 4 gathers key/value pairs into a flat array for
 * buildOrThrow. Kind 5 holds a log tag with its lowest loggable priority. Kind 6 and the
 * MediaMuxer kinds run a configured, started, stopped, released cycle across addTrack, start,
 * writeSample, stop and release. Kind 16 scans transport packets for a seek target. Kinds 0, 1 and
 * the default branch of get build camera pipeline objects by index, and most methods cast fields
 * directly, so a call meant for another role can fail with a cast or null error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.media3.common.C;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class ComponentHolder implements Provider, Resettable, Supplier {
    /**
     * Fixed at construction, so a holder never changes role. addTrack, release, start, stop,
     * setCaptureFps, setOrientationHint, writeSample and get branch on it. The other methods
     * assume the role implied by their casts.
     */
    public final int kind;
    /**
     * Role-specific integer. It is the stored pair count for kind 4 and the lowest loggable
     * priority for kind 5. For the muxer kinds it is the capture frame rate, for kind 15 the
     * bitrate and for kind 16 the packet id. Kind 13 keeps its cached index here, -1 before the
     * first lookup, and kind 10 keeps the next request sequence. In get it is the build index.
     */
    public int counter;
    /**
     * Role-specific companion object. Kind 4 keeps a DuplicateEntry here (null until one is
     * stored) and kind 5 the label prefix. The muxer kinds keep a CodecState or MuxerState, kind
     * 15 the fallback EncoderFactory, kind 10 the Session and kind 16 the scratch ByteArrayBuffer.
     * In get it is the component whose providers supply dependencies.
     */
    public Object state;
    /**
     * Role-specific main object. Kind 4 keeps the flat pair array and kind 5 the tag. Kind 6 keeps
     * a SampleWriter and the other muxer kinds a MediaMuxer, both cleared to null by release. Kind
     * 15 keeps the Context, kind 10 the last sent Request, kind 16 the TimestampMapper and kind 13
     * the SparseArray. In get it is the parent component.
     */
    public Object value;

    /**
     * General constructor for roles whose fields the caller supplies directly. Note the argument
     * order: counter comes first, then kind, value and state.
     */
    public ComponentHolder(int counter, int kind, Object value, Object state) {
        this.kind = kind;
        this.value = value;
        this.state = state;
        this.counter = counter;
    }

    /**
     * Kind 4 builder. Keys sit at even slots and values at odd slots, so expectedSize pairs need
     * twice as many slots; expectedSize 3 allocates 6. The array still grows on demand in put, so
     * a low estimate only costs copies. state starts null, so buildOrThrow throws nothing unless a
     * DuplicateEntry is later stored there.
     */
    public ComponentHolder(int expectedSize) {
        this.kind = 4;
        this.value = new Object[expectedSize * 2];
        this.counter = 0;
    }

    /**
     * Sets only kind. counter stays 0, and state and value stay null until the role's own code
     * fills them.
     */
    public ComponentHolder(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * Produces the result by handing the pair count, the backing array and this holder to
     * ResultHolder.create. With throwIfDuplicate true, a DuplicateEntry in state is thrown as its
     * exception both before create and again after create returns. Because create receives this
     * holder, the second check also catches an entry present once it finishes. With false, no
     * duplicate check happens here.
     */
    public ResultHolder buildOrThrow(boolean throwIfDuplicate) {
        if (throwIfDuplicate) {
            DuplicateEntry duplicate = (DuplicateEntry) this.state;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        ResultHolder result = ResultHolder.create(this.counter, (Object[]) this.value, this);
        if (throwIfDuplicate) {
            DuplicateEntry duplicate = (DuplicateEntry) this.state;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        return result;
    }

    /**
     * Builds a kind 14 splitter around a SplitStrategy that wraps a matcher for the single
     * delimiter character. split later reads that matcher back out of the strategy.
     */
    public static ComponentHolder create(char delimiter) {
        SingleCharMatcher matcher = new SingleCharMatcher(delimiter);
        return new ComponentHolder(new SplitStrategy(23, matcher));
    }

    /**
     * Kind 5 setup. The labels become a bracketed, comma-joined prefix in state, the tag goes to
     * value, and counter gets the lowest priority at which Android logging is enabled for the tag.
     * Labels {"a","b"} give the prefix "[a,b] ", and no labels give an empty prefix with no
     * brackets.
     */
    public ComponentHolder(String tag, String[] labels) {
        this.kind = 5;
        int length = labels.length;
        String prefix;
        if (length == 0) {
            prefix = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < length; i++) {
                String label = labels[i];
                // The builder holds only "[" until the first label is appended, so a comma is
                // written only between labels, never before the first one.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(label);
            }
            // The trailing space after the closing bracket separates the prefix from whatever text
            // is later written after it.
            prefix = builder.append("] ").toString();
        }
        this.state = prefix;
        this.value = tag;
        int tagLength = tag.length();
        Object[] formatArgs = {tag, 23};
        // A tag of exactly 23 characters passes; 24 or more throws IllegalArgumentException. state
        // and value are already assigned by then, but counter is not.
        if (tagLength > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", formatArgs));
        }
        // Lowest priority the tag is loggable at, 8 when it is loggable at none
        int level;
        // Log.isLoggable is asked for priorities 2 through 7 in order, Log.VERBOSE through
        // Log.ASSERT, and the loop stops at the first true. A tag enabled from INFO upward stops
        // at 4.
        for (level = Log.VERBOSE; level <= Log.ASSERT && !Log.isLoggable((String) this.value, level); level++) {
        }
        this.counter = level;
    }

    @Override
    public void reset() {
        // Kind 16 reset: rewraps the scratch buffer around the shared ByteArrays.DEFAULT array,
        // using that array's full length as the limit. The getClass call throws
        // NullPointerException when state holds no buffer.
        ByteArrayBuffer buffer = (ByteArrayBuffer) this.state;
        byte[] data = ByteArrays.DEFAULT;
        buffer.getClass();
        buffer.wrap(data, data.length);
    }

    @Override
    public SeekResult searchForTimestamp(SeekInput input, long targetTimestamp) {
        long inputPosition = input.getPosition();
        // The minimum never exceeds 112800, so the int cast keeps the value intact. When nothing
        // remains, the loop below never runs and DEFAULT is returned.
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - inputPosition);
        ByteArrayBuffer buffer = (ByteArrayBuffer) this.state;
        buffer.resetTo(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch);
        int limit = buffer.limit;
        long lastPacketEnd = -1L;
        long lastTimestampOffset = -1L;
        // C.TIME_UNSET is the no-timestamp marker throughout. readTimestamp returns it for
        // packets without one, and lastTimestamp keeps it until some packet yields a value.
        long lastTimestamp = C.TIME_UNSET;
        while (buffer.bytesLeft() >= 188) {
            byte[] data = buffer.data;
            // Skip to the next sync byte
            int start;
            for (start = buffer.position; start < limit && data[start] != 71; start++) {
            }
            // A packet spans 188 bytes from its sync byte. If no sync byte remains, start equals
            // limit and end overshoots, so the scan stops. A trailing partial packet is never
            // read.
            int end = start + 188;
            if (end > limit) {
                break;
            }
            long timestamp = PacketReader.readTimestamp(buffer, start, this.counter);
            if (timestamp != C.TIME_UNSET) {
                long adjusted = ((TimestampMapper) this.value).adjust(timestamp);
                // The packet is past the target. With no earlier timestamp, -1 plus the adjusted
                // value reports that the target lies before this window. Otherwise the result
                // points at the start of the last packet whose timestamp was at or below the
                // target.
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == C.TIME_UNSET) {
                        return new SeekResult(-1, adjusted, inputPosition);
                    }
                    return new SeekResult(0, C.TIME_UNSET, inputPosition + lastTimestampOffset);
                }
                lastTimestamp = adjusted;
                // A timestamp less than 100000 below the target is close enough to seek straight
                // to this packet. With target 500000, adjusted 450000 gives 550000, which is above
                // the target, so this packet's offset is returned. Adjusted 350000 gives 450000,
                // which is not above, so it is remembered and scanning continues.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return new SeekResult(0, C.TIME_UNSET, inputPosition + start);
                }
                lastTimestampOffset = start;
            }
            // The next search starts one full packet after this sync byte. lastPacketEnd keeps
            // that offset for the -2 result.
            buffer.setPosition(end);
            lastPacketEnd = end;
        }
        // Every timestamp found was too far below the target. -2 reports the last one together
        // with the input offset just past the last whole packet scanned.
        if (lastTimestamp != C.TIME_UNSET) {
            return new SeekResult(-2, lastTimestamp, inputPosition + lastPacketEnd);
        }
        return SeekResult.DEFAULT;
    }

    /**
     * Kind 15 wraps an EncoderFactory. The context must be non-null, since getClass throws
     * otherwise. counter holds the bitrate that createH264Encoder writes into the format, and
     * state holds the factory used for every other codec and as the H.264 fallback.
     */
    public ComponentHolder(Context context, int bitrate, EncoderFactory encoderFactory) {
        this.kind = 15;
        context.getClass();
        this.value = context;
        this.counter = bitrate;
        this.state = encoderFactory;
    }

    /**
     * Kind 7 stores an EncoderConfig in value, an integer code in counter and a caption in state.
     */
    public ComponentHolder(EncoderConfig encoderConfig, int resultCode, String caption) {
        this.kind = 7;
        this.value = encoderConfig;
        this.counter = resultCode;
        this.state = caption;
    }

    /**
     * Registers a track and returns its index, allowed only in the CONFIGURED state. Any other
     * state goes to Checks.failWithState, and the 0 after it is reached only if that call returns.
     * When setCaptureFps has stored a positive rate, a format whose mime starts with video/ gets
     * it: kind 6 writes capture-rate, and the MediaMuxer kinds write time-lapse-enable and
     * time-lapse-fps. Audio formats and a zero counter leave the format unchanged. The format is
     * changed in place, so the caller's MediaFormat carries these keys afterwards.
     */
    public int addTrack(MediaFormat mediaFormat) throws MuxerException {
        switch (this.kind) {
            case 6:
                if (this.state == CodecState.CONFIGURED) {
                    String mime = mediaFormat.getString("mime");
                    boolean isVideo = false;
                    if (mime != null) {
                        isVideo = StringsKt.startsWith(mime, "video/", false);
                    }
                    if (isVideo && this.counter > 0) {
                        mediaFormat.setInteger("capture-rate", this.counter);
                    }
                    // Kind 6 runs the add through an ExceptionalCall, and its Number result is the
                    // track index. Any exception it throws is rewrapped as MuxerException with the
                    // same message the MediaMuxer branch uses.
                    ExceptionalCall call = new ExceptionalCall(6, this, mediaFormat);
                    try {
                        return ((Number) call.call()).intValue();
                    } catch (Exception e) {
                        throw new MuxerException("MediaMuxer operation failed", e);
                    }
                } else {
                    Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                    return 0;
                }
            default:
                if (this.state == MuxerState.CONFIGURED) {
                    String mime = mediaFormat.getString("mime");
                    boolean isVideo = false;
                    if (mime != null) {
                        isVideo = StringsKt.startsWith(mime, "video/", false);
                    }
                    if (isVideo && this.counter > 0) {
                        mediaFormat.setInteger("time-lapse-enable", 1);
                        mediaFormat.setInteger("time-lapse-fps", this.counter);
                    }
                    try {
                        return ((MediaMuxer) this.value).addTrack(mediaFormat);
                    } catch (Exception e2) {
                        throw new MuxerException("MediaMuxer operation failed", e2);
                    }
                } else {
                    Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                    return 0;
                }
        }
    }

    /**
     * Builds with no duplicate check, so a DuplicateEntry present in state is ignored.
     */
    public Result buildUnchecked() {
        return buildOrThrow(false);
    }

    /**
     * Kind 13 lookup. It returns the value at the largest key not above i, relying on
     * SparseArray's ascending key order. counter caches the last index, so queries with nearby i
     * move only a few steps, and a fresh -1 is treated as index 0. If i is below every key, the
     * value at index 0 is returned. With keys {0,10,20}, counter 2 and i 15, the first loop steps
     * back to 1 because 15 < 20. The second loop does not advance, so the value at key 10 comes
     * back.
     */
    public Object selectValue(int i) {
        SparseArray sparseArray = (SparseArray) this.value;
        if (this.counter == -1) {
            this.counter = 0;
        }
        while (true) {
            int index = this.counter;
            if (index <= 0) {
                break;
            } else if (i >= sparseArray.keyAt(index)) {
                break;
            } else {
                this.counter--;
            }
        }
        while (this.counter < sparseArray.size() - 1 && i >= sparseArray.keyAt(this.counter + 1)) {
            this.counter++;
        }
        return sparseArray.valueAt(this.counter);
    }

    @Override
    public Encoder createCodec(EncoderConfig encoderConfig, LogSessionId sessionId) throws CodecException {
        return ((EncoderFactory) this.state).createCodec(encoderConfig, sessionId);
    }

    @Override
    public Object get() {
        Object result = null;
        switch (this.kind) {
            case 0: {
                // value holds the parent AppComponent, whose slots carry app-wide objects, and
                // state holds the UseCaseComponent whose providers supply everything else.
                AppComponent parent = (AppComponent) this.value;
                UseCaseComponent component = (UseCaseComponent) this.state;
                int index = this.counter;
                switch (index) {
                    case 0: {
                        // Index 0 builds the CameraAdapter. The component's cameraConfig must be
                        // non-null, since getClass throws otherwise.
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        UseCaseManager manager = (UseCaseManager) component.useCaseManager.get();
                        CameraStateAdapter stateAdapter = (CameraStateAdapter) component.stateAdapter.get();
                        CameraCallbackMap callbackMap = (CameraCallbackMap) component.callbackMap.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        SessionConfigCache configCache = (SessionConfigCache) component.sessionConfigCache.get();
                        result = new CameraAdapter(config, manager, stateAdapter, callbackMap, threads, configCache);
                        break;
                    }
                    case 1: {
                        // Index 1 builds the UseCaseManager. It requires parent slots third
                        // (CameraDevices) and fifth (CameraFactoryModule) to be non-null, and
                        // reads slot sixth for the thread config and slot first for the Context.
                        ObjectSlots slots = parent.slots;
                        ObjectSlots moduleSlots = parent.slots;
                        CameraDevices devices = (CameraDevices) slots.third;
                        Nulls.checkNotNull(devices);
                        CameraFactoryModule factoryModule = (CameraFactoryModule) moduleSlots.fifth;
                        Nulls.checkNotNull(factoryModule);
                        PairBinding binding = new PairBinding(21, parent, component);
                        SessionStateHolder sessionState = (SessionStateHolder) component.sessionState.get();
                        MeteringControl metering = (MeteringControl) component.metering.get();
                        ItemCollector collector = new ItemCollector(0);
                        collector.add(component.exposureControl.get());
                        collector.add(component.flashControl.get());
                        collector.add(component.focusControl.get());
                        collector.add(component.flashController.get());
                        collector.add(component.stillCapture.get());
                        collector.add(component.torchControl.get());
                        collector.add(component.metering.get());
                        collector.add(component.stateCache.get());
                        collector.add(component.zoomControl.get());
                        ArrayList items = collector.items;
                        // The nine collected controls become an immutable set: the empty set, a
                        // singleton, or an unmodifiable HashSet copy. In the HashSet case equal
                        // items collapse into one entry and insertion order is lost.
                        Set controls = items.isEmpty() ? Collections.EMPTY_SET
                                : items.size() == 1 ? Collections.singleton(items.get(0))
                                : Collections.unmodifiableSet(new HashSet<>(items));
                        CaptureRequestControl requestControl = (CaptureRequestControl) component.requestControl.get();
                        SessionConfigCache configCache = (SessionConfigCache) component.sessionConfigCache.get();
                        // useCaseCamera and the threads and stateAdapter providers are passed as
                        // providers rather than resolved here. The manager therefore decides when
                        // those objects are obtained.
                        LazyProvider useCaseCamera = component.useCaseCamera;
                        Provider threadsProvider = component.threads;
                        Provider stateAdapterProvider = component.stateAdapter;
                        FlashStateControl flashState = (FlashStateControl) component.flashState.get();
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        CameraThreadConfig threadConfig = (CameraThreadConfig) moduleSlots.sixth;
                        CapturePipeline pipeline = (CapturePipeline) component.capturePipeline.get();
                        Context context = (Context) moduleSlots.first;
                        // DeviceHelper comes from its shared PROVIDER, keyed by the Context taken
                        // from parent slot first.
                        DeviceHelper deviceHelper = DeviceHelper.PROVIDER.obtain(context);
                        result = new UseCaseManager(devices, factoryModule, binding, sessionState, metering, controls, requestControl, configCache, useCaseCamera, threadsProvider, stateAdapterProvider, flashState, graphHolder, threadConfig, pipeline, context, deviceHelper);
                        break;
                    }
                    case 2: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        graphHolder.getClass();
                        result = new CameraControlHandler(graphHolder);
                        break;
                    }
                    case 3: {
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        result = new CameraGraphHolder(config, properties);
                        break;
                    }
                    case 4: {
                        CameraDevices devices = (CameraDevices) parent.slots.third;
                        Nulls.checkNotNull(devices);
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        try {
                            // Index 4 looks up metadata for the configured camera id among the
                            // available devices. On DoNotDisturbException it logs an error, when
                            // error logging is enabled, and returns null as the result.
                            result = CameraMetadataSource.lookup(devices.available(), config.cameraId);
                            break;
                        } catch (DoNotDisturbException e) {
                            if (LogConfig.isErrorEnabled()) {
                                Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
                            }
                            break;
                        }
                    }
                    case 5: {
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        FlashController flashController = (FlashController) component.flashController.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        CallbackList callbackList = (CallbackList) component.callbackList.get();
                        result = new MeteringControl(properties, flashController, threads, callbackList);
                        break;
                    }
                    case 6: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        quirks.getClass();
                        boolean autoFlashFails = quirks.quirkSet().contains(ImageCaptureFailWithAutoFlashQuirk.class);
                        // Index 6 uses the flash-quirk variant if DeviceQuirks lists
                        // CrashWhenTakingPhotoWithAutoFlashAEModeQuirk for the device. It also
                        // does so if this camera's own quirk set contains
                        // ImageCaptureFailWithAutoFlashQuirk.
                        QuirkVariants variant = DeviceQuirks.get().find(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null || autoFlashFails
                                ? QuirkVariants.WITH_FLASH_QUIRK : QuirkVariants.WITHOUT_FLASH_QUIRK;
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        result = new FlashController(graphHolder, variant, threads);
                        break;
                    }
                    case 7: {
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        StreamSizeSelector sizeSelector = (StreamSizeSelector) component.sizeSelector.get();
                        result = new CameraQuirks(properties, sizeSelector);
                        break;
                    }
                    case 8: {
                        StreamConfigurationMap map = (StreamConfigurationMap) component.streamConfigMap.get();
                        OutputSizeFilter sizeFilter = (OutputSizeFilter) component.sizeFilter.get();
                        result = new StreamSizeSelector(map, sizeFilter);
                        break;
                    }
                    case 9: {
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        // Index 9 yields the scaler stream configuration map read through
                        // CachedCameraProperties. It stays null when the properties provider
                        // returns null.
                        if (properties != null) {
                            CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                            key.getClass();
                            result = ((CachedCameraProperties) properties).get(key);
                        }
                        break;
                    }
                    case 10: {
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        StreamConfigurationMap map = (StreamConfigurationMap) component.streamConfigMap.get();
                        result = new OutputSizeFilter(properties);
                        break;
                    }
                    case 11: {
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        // Index 11 builds the use-case threads. The parent's executor in slot
                        // second must be non-null and is wrapped in a dispatcher. That dispatcher
                        // is combined with a new ParentJob that has no parent, plus a context name
                        // of CXCP-UseCase- and the camera id; camera "0" gives CXCP-UseCase-0.
                        Executor executor = ((ExecutorHolder) parent.slots.second).executor;
                        executor.getClass();
                        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
                        ContextPart context = Contexts.combine(new ParentJob(null), dispatcher);
                        String name = "CXCP-UseCase-" + config.cameraId;
                        ScopeHandle scope = Scopes.create(context.plus(new ContextName(name)));
                        result = new UseCaseThreads(scope, executor, dispatcher);
                        break;
                    }
                    case 12:
                        result = new CallbackList();
                        break;
                    case 13: {
                        ExposureState exposureState = (ExposureState) component.exposureState.get();
                        result = new ExposureControl(exposureState);
                        break;
                    }
                    case 14: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        CallbackList callbackList = (CallbackList) component.callbackList.get();
                        result = new ExposureState(graphHolder, threads, callbackList);
                        break;
                    }
                    case 15: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        FlashController flashController = (FlashController) component.flashController.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        TorchControl torchControl = (TorchControl) component.torchControl.get();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        quirks.getClass();
                        // Index 15 uses the torch-quirk variant only when this camera's quirk set
                        // contains TorchFlashRequiredFor3aUpdateQuirk.
                        QuirkVariants variant = quirks.quirkSet().contains(TorchFlashRequiredFor3aUpdateQuirk.class)
                                ? QuirkVariants.WITH_TORCH_QUIRK : QuirkVariants.WITHOUT_TORCH_QUIRK;
                        result = new FlashControl(graphHolder, flashController, threads, torchControl, variant);
                        break;
                    }
                    case 16: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        FlashController flashController = (FlashController) component.flashController.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        result = new TorchControl(graphHolder, flashController, threads);
                        break;
                    }
                    case 17: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        quirks.getClass();
                        // Index 17 uses the AF-flip variant only when this camera's quirk set
                        // contains AfRegionFlipHorizontallyQuirk.
                        QuirkVariants variant = quirks.quirkSet().contains(AfRegionFlipHorizontallyQuirk.class)
                                ? QuirkVariants.WITH_AF_FLIP_QUIRK : QuirkVariants.WITHOUT_AF_FLIP_QUIRK;
                        FlashController flashController = (FlashController) component.flashController.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        ZoomCompat zoomCompat = component.zoomCompat();
                        result = new FocusMeteringControl(graphHolder, variant, flashController, threads, zoomCompat);
                        break;
                    }
                    case 18: {
                        FlashControl flashControl = (FlashControl) component.flashControl.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        result = new StillCaptureControl(flashControl, threads);
                        break;
                    }
                    case 19:
                        result = new StateCache();
                        break;
                    case 20: {
                        ZoomCompat zoomCompat = component.zoomCompat();
                        result = new ZoomControl(zoomCompat);
                        break;
                    }
                    case 21: {
                        CaptureCallbackSet callbackSet = (CaptureCallbackSet) component.callbackSets.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        CallbackList callbackList = (CallbackList) component.callbackList.get();
                        // Index 21 requires all three dependencies to be non-null before building
                        // the CaptureRequestControl.
                        callbackSet.getClass();
                        threads.getClass();
                        callbackList.getClass();
                        result = new CaptureRequestControl(callbackSet, threads, callbackList);
                        break;
                    }
                    case 22:
                        result = new CaptureCallbackSet();
                        break;
                    case 23:
                        result = new SessionConfigCache();
                        break;
                    case 24: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        SessionConfigCache configCache = (SessionConfigCache) component.sessionConfigCache.get();
                        ControlSet controlSet = (ControlSet) component.controlSet.get();
                        CameraSessionLock sessionLock = (CameraSessionLock) component.sessionLock.get();
                        FocusMeteringControl focusControl = (FocusMeteringControl) component.focusControl.get();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        FlashStateControl flashState = (FlashStateControl) component.flashState.get();
                        StreamSizeSelector sizeSelector = (StreamSizeSelector) component.sizeSelector.get();
                        MetadataUpdater metadataUpdater = (MetadataUpdater) component.metadataUpdater.get();
                        CameraSelectorInfo selectorInfo = component.selectorInfo;
                        result = new UseCaseCamera(graphHolder, config, configCache, controlSet, sessionLock, focusControl, quirks, flashState, sizeSelector, metadataUpdater, selectorInfo);
                        break;
                    }
                    case 25: {
                        ZoomControl zoomControl = (ZoomControl) component.zoomControl.get();
                        ExposureControl exposureControl = (ExposureControl) component.exposureControl.get();
                        TorchControl torchControl = (TorchControl) component.torchControl.get();
                        MeteringControl metering = (MeteringControl) component.metering.get();
                        result = new ControlSet(zoomControl, exposureControl, torchControl, metering);
                        break;
                    }
                    case 26:
                        result = new CameraSessionLock();
                        break;
                    case 27: {
                        String cameraIdText = (String) component.cameraIdText.get();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        cameraIdText.getClass();
                        quirks.getClass();
                        QuirkSet quirkSet = quirks.quirkSet();
                        result = new QuirkReport(cameraIdText, quirkSet);
                        break;
                    }
                    case 28: {
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        // Index 28 returns the configured camera id itself, which must be
                        // non-null.
                        result = config.cameraId;
                        Nulls.checkNotNull(result);
                        break;
                    }
                    case 29: {
                        CameraMetadataSource source = parent.metadataSource();
                        result = new MetadataUpdater(source);
                        break;
                    }
                    case 30: {
                        CameraSessionLock sessionLock = (CameraSessionLock) component.sessionLock.get();
                        CallbackList callbackList = (CallbackList) component.callbackList.get();
                        CameraConfig config = component.cameraConfig;
                        config.getClass();
                        CameraQuirks quirks = (CameraQuirks) component.quirks.get();
                        SessionStateHolder sessionState = (SessionStateHolder) component.sessionState.get();
                        SurfaceRegistry surfaceRegistry = component.surfaceRegistry();
                        CameraProperties properties = (CameraProperties) component.properties.get();
                        // Index 30 takes the thread config from parent slot sixth and the
                        // PairBinding from slot fourth. The binding must be non-null, while the
                        // thread config is passed as found.
                        ObjectSlots slots = parent.slots;
                        CameraThreadConfig threadConfig = (CameraThreadConfig) slots.sixth;
                        PairBinding binding = (PairBinding) slots.fourth;
                        Nulls.checkNotNull(binding);
                        result = new CapturePipeline(sessionLock, callbackList, config, quirks, sessionState, surfaceRegistry, properties, threadConfig, binding);
                        break;
                    }
                    case 31: {
                        CameraGraphHolder graphHolder = (CameraGraphHolder) component.graphHolder.get();
                        ExposureControl exposureControl = (ExposureControl) component.exposureControl.get();
                        FlashControl flashControl = (FlashControl) component.flashControl.get();
                        FocusMeteringControl focusControl = (FocusMeteringControl) component.focusControl.get();
                        StillCaptureControl stillCapture = (StillCaptureControl) component.stillCapture.get();
                        TorchControl torchControl = (TorchControl) component.torchControl.get();
                        MeteringControl metering = (MeteringControl) component.metering.get();
                        ZoomControl zoomControl = (ZoomControl) component.zoomControl.get();
                        SessionStateHolder sessionState = (SessionStateHolder) component.sessionState.get();
                        CaptureRequestControl requestControl = (CaptureRequestControl) component.requestControl.get();
                        UseCaseManager manager = (UseCaseManager) component.useCaseManager.get();
                        UseCaseThreads threads = (UseCaseThreads) component.threads.get();
                        StateCache stateCache = (StateCache) component.stateCache.get();
                        // Index 31 assembles the CameraControlAdapter from every control plus
                        // session state, request control, manager, threads and state cache, each
                        // obtained through its provider.
                        result = new CameraControlAdapter(graphHolder, exposureControl, flashControl, focusControl, stillCapture, torchControl, metering, zoomControl, sessionState, requestControl, manager, threads, stateCache);
                        break;
                    }
                    default:
                        throw new AssertionError(index);
                }
                return result;
            }
            case 1: {
                // value holds the PipeComponent and state the ControllerComponent. Its slots hold
                // per-graph objects in the order the default branch's index 8 fills them: first
                // metadata, second GraphConfig, third listeners, fourth GraphState, fifth
                // SurfaceTracker, sixth CameraPipeState.
                PipeComponent parent = (PipeComponent) this.value;
                ControllerComponent component = (ControllerComponent) this.state;
                ObjectSlots slots = component.slots;
                int index = this.counter;
                switch (index) {
                    case 0: {
                        CameraStatusMonitor statusMonitor = (CameraStatusMonitor) component.statusMonitor.get();
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        RetryPolicy retryPolicy = (RetryPolicy) parent.retryPolicyProvider.get();
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        GraphListeners listeners = (GraphListeners) slots.third;
                        SurfaceTracker surfaceTracker = (SurfaceTracker) slots.fifth;
                        CameraOpener opener = (CameraOpener) component.opener.get();
                        SessionFactory sessionFactory = (SessionFactory) component.sessionFactory.get();
                        PipeComponent ownParent = component.parent;
                        PipeThreads parentThreads = (PipeThreads) ownParent.threadsProvider.get();
                        GraphConfig sameConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(sameConfig);
                        GraphState graphState = (GraphState) slots.fourth;
                        StreamGraph parentStreamGraph = (StreamGraph) ownParent.streamGraphProvider.get();
                        RetryPolicy parentRetryPolicy = (RetryPolicy) ownParent.retryPolicyProvider.get();
                        // The CaptureSequenceFactory takes its threads, stream graph and retry
                        // policy from component.parent's providers. The controller's own threads,
                        // stream graph and retry policy come from value's providers.
                        CaptureSequenceFactory sequenceFactory = new CaptureSequenceFactory(parentThreads, sameConfig, graphState, parentStreamGraph, parentRetryPolicy);
                        CameraBackend backend = (CameraBackend) parent.backendProvider.get();
                        TimeSource timeSource = (TimeSource) parent.timeSourceProvider.get();
                        StreamGraph streamGraph = (StreamGraph) parent.streamGraphProvider.get();
                        ImageSourceMap imageSources = (ImageSourceMap) parent.imageSourceProvider.get();
                        GraphMetadata metadata = (GraphMetadata) slots.first;
                        CameraPipeState pipeState = (CameraPipeState) slots.sixth;
                        GraphState sameState = (GraphState) slots.fourth;
                        ErrorReporter errorReporter = (ErrorReporter) parent.errorReporterProvider.get();
                        result = new CameraController(statusMonitor, threads, retryPolicy, graphConfig, listeners, surfaceTracker, opener, sessionFactory, sequenceFactory, backend, timeSource, streamGraph, imageSources, metadata, pipeState, sameState, errorReporter);
                        break;
                    }
                    case 1: {
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        PipeJob parentJob = (PipeJob) parent.jobProvider.get();
                        threads.getClass();
                        parentJob.getClass();
                        ParentJob job = new ParentJob(parentJob);
                        ExecutorDispatcher dispatcher = threads.dispatcher;
                        // Index 1 creates a scope named CXCP-Camera2Controller. Its job is a child
                        // of the pipe job, and it runs on the pipe threads' dispatcher.
                        result = Scopes.create(Contexts.combine(job, Contexts.combine(dispatcher, new ContextName("CXCP-Camera2Controller"))));
                        break;
                    }
                    case 2: {
                        Provider cameraManagerProvider = parent.cameraManagerProvider;
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        PipeJob parentJob = (PipeJob) parent.jobProvider.get();
                        cameraManagerProvider.getClass();
                        threads.getClass();
                        parentJob.getClass();
                        String cameraId = graphConfig.cameraId;
                        result = new CameraOpener(cameraManagerProvider, threads, cameraId, parentJob);
                        break;
                    }
                    // Index 3 chooses the session factory. All five factories must be non-null,
                    // even though only one is used. Mode 2 uses the extension factory on SDK 31 or
                    // later; below that Logs.fail is called, and the result stays null if it
                    // returns. On SDK 28 or later every other mode uses the output-configuration
                    // factory. Below 28, mode 1 uses the high-speed factory and any other mode the
                    // standard one, so mode 1 on SDK 30 gets the output-configuration factory.
                    case 3: {
                        ComponentHolder baseFactory = component.baseFactory;
                        ComponentHolder highSpeedFactory = component.highSpeedFactory;
                        ComponentHolder standardFactory = component.standardFactory;
                        ComponentHolder outputConfigFactory = component.outputConfigFactory;
                        ComponentHolder extensionFactory = component.extensionFactory;
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        baseFactory.getClass();
                        highSpeedFactory.getClass();
                        standardFactory.getClass();
                        outputConfigFactory.getClass();
                        extensionFactory.getClass();
                        int sessionMode = graphConfig.sessionMode;
                        if (sessionMode == 2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                result = (SessionFactory) extensionFactory.get();
                                break;
                            }
                            Logs.fail("Cannot use Extension sessions below Android S");
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            result = (SessionFactory) outputConfigFactory.get();
                            break;
                        }
                        if (sessionMode == 1) {
                            result = (SessionFactory) highSpeedFactory.get();
                            break;
                        }
                        result = (SessionFactory) standardFactory.get();
                        break;
                    }
                    case 4: {
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        GraphState graphState = (GraphState) slots.fourth;
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        // Indexes 4 and 6 build the same StandardSessionFactory type from the same
                        // dependencies, differing only in the final argument, 0 here and 1 there.
                        result = new StandardSessionFactory(threads, graphState, graphConfig, 0);
                        break;
                    }
                    case 5: {
                        GraphState graphState = (GraphState) slots.fourth;
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        result = new LegacySessionFactory(graphState, threads);
                        break;
                    }
                    case 6: {
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        GraphState graphState = (GraphState) slots.fourth;
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        result = new StandardSessionFactory(threads, graphState, graphConfig, 1);
                        break;
                    }
                    case 7: {
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        GraphState graphState = (GraphState) slots.fourth;
                        result = new OutputConfigSessionFactory(threads, graphConfig, graphState);
                        break;
                    }
                    case 8: {
                        PipeThreads threads = (PipeThreads) parent.threadsProvider.get();
                        GraphConfig graphConfig = (GraphConfig) slots.second;
                        Nulls.checkNotNull(graphConfig);
                        GraphState graphState = (GraphState) slots.fourth;
                        SessionCallbackFactory callbackFactory = (SessionCallbackFactory) parent.sessionCallbackProvider.get();
                        RetryPolicy retryPolicy = (RetryPolicy) parent.retryPolicyProvider.get();
                        result = new ExtensionSessionFactory(threads, graphConfig, graphState, callbackFactory, retryPolicy);
                        break;
                    }
                    default:
                        throw new AssertionError(index);
                }
                return result;
            }
            default: {
                // value holds the PipeComponent and state the GraphComponent. In its binding,
                // first is the GraphConfig, which every index that reads it requires to be
                // non-null, and second is the GraphMetadata.
                int index = this.counter;
                Object created;
                switch (index) {
                    case 0: {
                        GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).binding.first;
                        Nulls.checkNotNull(graphConfig);
                        CameraProperties properties = (CameraProperties) ((GraphComponent) this.state).properties.get();
                        GraphListeners listeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        GraphListeners sameListeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        GraphState graphState = (GraphState) ((GraphComponent) this.state).graphState.get();
                        SurfaceTracker surfaceTracker = (SurfaceTracker) ((GraphComponent) this.state).surfaceTracker.get();
                        CameraController controller = (CameraController) ((GraphComponent) this.state).controller.get();
                        TimestampListener timestampListener = (TimestampListener) ((GraphComponent) this.state).timestampListener.get();
                        TimestampTracker timestampTracker = (TimestampTracker) ((GraphComponent) this.state).timestampTracker.get();
                        AudioRestrictions audioRestrictions = (AudioRestrictions) ((PipeComponent) this.value).audioRestrictionProvider.get();
                        GraphComponent component = (GraphComponent) this.state;
                        GraphMetadata metadata = (GraphMetadata) component.binding.second;
                        RequestProcessor requestProcessor = (RequestProcessor) component.requestProcessor.get();
                        ParameterProcessor parameterProcessor = (ParameterProcessor) ((GraphComponent) this.state).parameterProcessor.get();
                        GraphLock graphLock = (GraphLock) ((GraphComponent) this.state).graphLock.get();
                        CameraStatusMonitor statusMonitor = (CameraStatusMonitor) ((GraphComponent) this.state).statusMonitor.get();
                        GraphLifecycle lifecycle = (GraphLifecycle) ((GraphComponent) this.state).lifecycle.get();
                        created = new CameraGraphImpl(graphConfig, properties, listeners, sameListeners, graphState, surfaceTracker, controller, timestampListener, timestampTracker, audioRestrictions, metadata, requestProcessor, parameterProcessor, graphLock, statusMonitor, lifecycle);
                        break;
                    }
                    case 1: {
                        GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).binding.first;
                        Nulls.checkNotNull(graphConfig);
                        CameraPipeState pipeState = (CameraPipeState) ((GraphComponent) this.state).pipeState.get();
                        pipeState.getClass();
                        String cameraId = graphConfig.cameraId;
                        cameraId.getClass();
                        // Index 1 returns the camera metadata cached in the pipe state for the
                        // configured camera id. Both the pipe state and the id must be non-null.
                        created = pipeState.cameraCache.lookup(cameraId);
                        break;
                    }
                    case 2: {
                        CameraBackends backends = (CameraBackends) ((PipeComponent) this.value).backendsProvider.get();
                        Nulls.checkNotNull((GraphConfig) ((GraphComponent) this.state).binding.first);
                        BackendLifecycle backendLifecycle = (BackendLifecycle) ((PipeComponent) this.value).lifecycleProvider.get();
                        backends.getClass();
                        backendLifecycle.getClass();
                        // Index 2 returns the backends' default backend, which must be non-null.
                        // The lifecycle is fetched and checked for non-null as well.
                        created = backends.defaultBackend;
                        Nulls.checkNotNull(created);
                        break;
                    }
                    case 3: {
                        PipeThreads threads = (PipeThreads) ((PipeComponent) this.value).threadsProvider.get();
                        PairBinding binding = ((GraphComponent) this.state).binding;
                        GraphMetadata metadata = (GraphMetadata) binding.second;
                        GraphConfig graphConfig = (GraphConfig) binding.first;
                        Nulls.checkNotNull(graphConfig);
                        FrameListener frameListener = (FrameListener) ((GraphComponent) this.state).frameListener.get();
                        List listenerList = (List) ((GraphComponent) this.state).listenerList.get();
                        StreamGraph streamGraph = (StreamGraph) ((PipeComponent) this.value).streamGraphProvider.get();
                        created = new GraphListeners(threads, metadata, graphConfig, frameListener, listenerList, streamGraph);
                        break;
                    }
                    case 4:
                        created = new FrameListener();
                        break;
                    case 5: {
                        GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).binding.first;
                        Nulls.checkNotNull(graphConfig);
                        FrameListener frameListener = (FrameListener) ((GraphComponent) this.state).frameListener.get();
                        TimestampListener timestampListener = (TimestampListener) ((GraphComponent) this.state).timestampListener.get();
                        frameListener.getClass();
                        timestampListener.getClass();
                        // Index 5 returns a mutable list of graph listeners, with the config's
                        // extra listeners appended last in their own order.
                        ArrayList list = Lists.mutableListOf(new GraphListener[]{frameListener});
                        created = list;
                        list.add(timestampListener);
                        list.addAll(graphConfig.extraListeners);
                        break;
                    }
                    case 6: {
                        GraphState graphState = (GraphState) ((GraphComponent) this.state).graphState.get();
                        TimestampTracker timestampTracker = (TimestampTracker) ((GraphComponent) this.state).timestampTracker.get();
                        CameraProperties properties = (CameraProperties) ((GraphComponent) this.state).properties.get();
                        ClockSync clockSync = (ClockSync) ((GraphComponent) this.state).clockSync.get();
                        graphState.getClass();
                        timestampTracker.getClass();
                        properties.getClass();
                        clockSync.getClass();
                        CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                        key.getClass();
                        Integer timestampSource = ((CachedCameraProperties) properties).get(key);
                        if (timestampSource != null) {
                            timestampSource.intValue();
                        }
                        created = new TimestampListener(graphState, timestampTracker);
                        break;
                    }
                    case 7: {
                        CameraProperties properties = (CameraProperties) ((GraphComponent) this.state).properties.get();
                        GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.state).binding.first;
                        Nulls.checkNotNull(graphConfig);
                        ((PipeThreads) ((PipeComponent) this.value).threadsProvider.get()).getClass();
                        // Index 7 hands GraphState the controller provider itself rather than
                        // calling get. Building the graph state therefore does not force the
                        // controller to be built.
                        EventLog eventLog = new EventLog(12);
                        LazyProvider controller = ((GraphComponent) this.state).controller;
                        created = new GraphState(properties, graphConfig, eventLog, controller);
                        break;
                    }
                    case 8: {
                        PairBinding binding = ((GraphComponent) this.state).binding;
                        GraphMetadata metadata = (GraphMetadata) binding.second;
                        GraphConfig graphConfig = (GraphConfig) binding.first;
                        Nulls.checkNotNull(graphConfig);
                        CameraPipeState pipeState = (CameraPipeState) ((GraphComponent) this.state).pipeState.get();
                        BackendLifecycle backendLifecycle = (BackendLifecycle) ((PipeComponent) this.value).lifecycleProvider.get();
                        GraphListeners listeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        GraphState graphState = (GraphState) ((GraphComponent) this.state).graphState.get();
                        SurfaceTracker surfaceTracker = (SurfaceTracker) ((GraphComponent) this.state).surfaceTracker.get();
                        pipeState.getClass();
                        backendLifecycle.getClass();
                        listeners.getClass();
                        graphState.getClass();
                        surfaceTracker.getClass();
                        ComponentRegistry registry = pipeState.registry;
                        graphConfig.getClass();
                        // Index 8 packs the per-graph objects into a fresh ObjectSlots in the
                        // order the kind 1 branch reads them. It then builds a ControllerComponent
                        // under the registry's PipeComponent and takes its controller.
                        ObjectSlots slots = new ObjectSlots();
                        slots.first = metadata;
                        slots.second = graphConfig;
                        slots.third = listeners;
                        slots.fourth = graphState;
                        slots.fifth = surfaceTracker;
                        slots.sixth = pipeState;
                        PipeComponent pipe = registry.parent;
                        created = (CameraController) new ControllerComponent(pipe, slots).controllerProvider.get();
                        // The controller is added to pipeState.controllers while holding
                        // pipeState.lock, so concurrent graph builds add to that list one at a
                        // time.
                        synchronized (pipeState.lock) {
                            pipeState.controllers.add(created);
                        }
                        Nulls.checkNotNull(created);
                        break;
                    }
                    case 9: {
                        GraphState graphState = (GraphState) ((GraphComponent) this.state).graphState.get();
                        LazyProvider controller = ((GraphComponent) this.state).controller;
                        TimeSource timeSource = (TimeSource) ((PipeComponent) this.value).timeSourceProvider.get();
                        graphState.getClass();
                        controller.getClass();
                        timeSource.getClass();
                        FrameState frameState = graphState.frameState;
                        // Index 9 builds the SurfaceTracker around the graph state's own
                        // FrameState, with the lazy controller provider and the pipe's time
                        // source. All three must be non-null.
                        created = new SurfaceTracker(graphState, controller, timeSource, frameState);
                        break;
                    }
                    case 10:
                        created = new TimestampTracker();
                        break;
                    case 11: {
                        // Samples clock read latency; the measured values are not used
                        long bestNanoTimeDelta = Long.MAX_VALUE;
                        long bestMillisDelta = Long.MAX_VALUE;
                        // The first loop times an elapsedRealtimeNanos pair around one
                        // currentTimeMillis read. The second times a nanoTime pair around one
                        // elapsedRealtimeNanos read. Each keeps the smallest of three tries.
                        for (int attempt = 0; attempt < 3; attempt++) {
                            long start = SystemClock.elapsedRealtimeNanos();
                            System.currentTimeMillis();
                            long delta = SystemClock.elapsedRealtimeNanos() - start;
                            if (delta < bestMillisDelta) {
                                bestMillisDelta = delta;
                            }
                        }
                        for (int sample = 0; sample < 3; sample++) {
                            long start = System.nanoTime();
                            SystemClock.elapsedRealtimeNanos();
                            long delta = System.nanoTime() - start;
                            if (delta < bestNanoTimeDelta) {
                                bestNanoTimeDelta = delta;
                            }
                        }
                        created = new ClockSync();
                        break;
                    }
                    case 12: {
                        GraphLock graphLock = (GraphLock) ((GraphComponent) this.state).graphLock.get();
                        GraphListeners listeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        CameraStatusMonitor statusMonitor = (CameraStatusMonitor) ((GraphComponent) this.state).statusMonitor.get();
                        created = new RequestProcessor(graphLock, listeners, statusMonitor);
                        break;
                    }
                    case 13:
                        created = new GraphLock();
                        break;
                    case 14: {
                        PipeThreads threads = (PipeThreads) ((PipeComponent) this.value).threadsProvider.get();
                        PipeJob parentJob = (PipeJob) ((PipeComponent) this.value).jobProvider.get();
                        threads.getClass();
                        parentJob.getClass();
                        ParentJob job = new ParentJob(parentJob);
                        ExecutorDispatcher dispatcher = threads.dispatcher;
                        // Index 14 creates a scope named CXCP-Graph. Its job is a child of the
                        // pipe job, and it runs on the pipe threads' dispatcher.
                        created = Scopes.create(Contexts.combine(job, Contexts.combine(dispatcher, new ContextName("CXCP-Graph"))));
                        break;
                    }
                    case 15: {
                        GraphLock graphLock = (GraphLock) ((GraphComponent) this.state).graphLock.get();
                        GraphListeners listeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        CameraStatusMonitor statusMonitor = (CameraStatusMonitor) ((GraphComponent) this.state).statusMonitor.get();
                        created = new ParameterProcessor(graphLock, listeners, statusMonitor);
                        break;
                    }
                    case 16: {
                        GraphListeners listeners = (GraphListeners) ((GraphComponent) this.state).listeners.get();
                        CameraProperties properties = (CameraProperties) ((GraphComponent) this.state).properties.get();
                        SurfaceMap surfaceMap = (SurfaceMap) ((GraphComponent) this.state).surfaceMap.get();
                        FrameListener frameListener = (FrameListener) ((GraphComponent) this.state).frameListener.get();
                        // Index 16 builds the lifecycle from the graph listeners, properties,
                        // surface map and frame listener, each obtained through the graph
                        // component's providers.
                        created = new GraphLifecycle(listeners, properties, surfaceMap, frameListener);
                        break;
                    }
                    case 17:
                        created = new SurfaceMap();
                        break;
                    default:
                        throw new AssertionError(index);
                }
                return created;
            }
        }
    }

    /**
     * On SDK 35 or later it finds the view whose id is counter in the Activity held in value and
     * returns that view's content sensitivity. If no view has that id, Logs.reject is called, and
     * 0 is returned if it returns. Below SDK 35 it returns 2 without any lookup.
     */
    public int getContentSensitivity() {
        int viewId = this.counter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = ((Activity) this.value).findViewById(viewId);
            if (view != null) {
                return view.getContentSensitivity();
            }
            Logs.reject(Text.join(viewId, "FlutterView with ID ", "not found"));
            return 0;
        }
        return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }

    /**
     * Builds a request using counter as the sequence number. counter is post-incremented, so each
     * call gets a new number, starting at 0 for a fresh kind 10 holder. The headers are built from
     * the session's user agent and the given session id, then an Authorization header when the
     * session has an authenticator, then every map entry. The session's credentials must be
     * non-null when an authenticator is set. If authorize throws, the session is failed, but the
     * request is still built without that header.
     */
    public Request newRequest(int method, String sessionId, Map map, Uri uri) {
        Session session = (Session) this.state;
        String userAgent = session.userAgent;
        int sequence = this.counter++;
        HeadersBuilder builder = new HeadersBuilder(sequence, userAgent, sessionId);
        if (session.authenticator != null) {
            session.credentials.getClass();
            try {
                builder.add("Authorization", session.authenticator.authorize(session.credentials, uri, method));
            } catch (AuthorizationException e) {
                Session.fail(session, new Failure(e));
            }
        }
        // Map entries come after the fixed headers. Keys and values must be Strings, or the casts
        // throw.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        RequestHeaders headers = new RequestHeaders(builder);
        return new Request(uri, method, headers, "");
    }

    /**
     * Appends one pair to the kind 4 array. The array grows through Capacities.expand when the
     * pair would not fit, and the pair is stored only after EntryChecks.checkNotNull accepts key
     * and value. With counter 3 and 6 slots, required is 8, so the array grows before the key
     * lands at index 6 and the value at 7. Repeated keys are stored again without any check here.
     */
    public ComponentHolder put(Object key, Object value) {
        int required = (this.counter + 1) * 2;
        Object[] pairs = (Object[]) this.value;
        if (required > pairs.length) {
            this.value = Arrays.copyOf(pairs, Capacities.expand(pairs.length, required));
        }
        EntryChecks.checkNotNull(key, value);
        Object[] slots = (Object[]) this.value;
        int count = this.counter;
        int index = count * 2;
        slots[index] = key;
        slots[index + 1] = value;
        this.counter = count + 1;
        return this;
    }

    /**
     * For a Collection the array is sized once for all incoming pairs, so the put calls below
     * never grow it. Other iterables grow on demand inside put. Every element must be a Map.Entry.
     */
    public ComponentHolder putAll(Iterable iterable) {
        if (iterable instanceof Collection) {
            int count = this.counter;
            int required = (((Collection) iterable).size() + count) * 2;
            Object[] pairs = (Object[]) this.value;
            if (required > pairs.length) {
                this.value = Arrays.copyOf(pairs, Capacities.expand(pairs.length, required));
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * Release runs once: after the state becomes RELEASED, later calls return at once. Kind 6
     * finishes its writer if it has not already finished, and the MediaMuxer kinds release the
     * muxer. Any Throwable from that is swallowed, and value is still cleared and the state still
     * set to RELEASED, so a failure while closing does not block the state change.
     */
    public void release() {
        switch (this.kind) {
            case 6:
                if (this.state != CodecState.RELEASED) {
                    try {
                        SampleWriter writer = (SampleWriter) this.value;
                        if (writer != null && !writer.finished) {
                            writer.finish();
                        }
                    } catch (Throwable ignored) {
                    }
                    this.value = null;
                    this.state = CodecState.RELEASED;
                    return;
                }
                return;
            default:
                if (this.state != MuxerState.RELEASED) {
                    try {
                        MediaMuxer mediaMuxer = (MediaMuxer) this.value;
                        if (mediaMuxer != null) {
                            mediaMuxer.release();
                        }
                    } catch (Throwable ignored) {
                    }
                    this.value = null;
                    this.state = MuxerState.RELEASED;
                    return;
                }
                return;
        }
    }

    /**
     * Kind 13 starts with an empty SparseArray and counter -1, which selectValue turns into index
     * 0 on its first call.
     */
    public ComponentHolder(Checks checks) {
        this.kind = 13;
        this.value = new SparseArray<>();
        this.state = checks;
        this.counter = -1;
    }

    /**
     * Re-sends the last request kept in value with a fresh sequence number. It copies that
     * request's headers except CSeq, User-Agent, Session and Authorization, because newRequest
     * rebuilds those from the session. For each copied header, CollectionsKt.last chooses the single
     * value kept. It needs a prior send, since value is null until then and getClass throws.
     */
    public void sendRequest() {
        ((Request) this.value).getClass();
        HeaderMultimap headerValues = ((Request) this.value).headers.values;
        HashMap headers = new HashMap<>();
        for (String name : (Iterable<String>) headerValues.map.keySet()) {
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                headers.put(name, (String) CollectionsKt.last(headerValues.get(name)));
            }
        }
        Request request = (Request) this.value;
        send(newRequest(request.method, ((Session) this.state).sessionId, headers, request.uri));
    }

    /**
     * Stores fps in counter for later use by addTrack, allowed only while CONFIGURED. A
     * non-positive fps is refused, through Logs.reject for kind 6 and Logs.fail otherwise, and
     * counter keeps its old value if those return. Because addTrack reads counter, the rate must
     * be set before the video track is added to have any effect.
     */
    public void setCaptureFps(int fps) {
        switch (this.kind) {
            case 6:
                if (this.state == CodecState.CONFIGURED) {
                    if (fps > 0) {
                        this.counter = fps;
                        return;
                    } else {
                        Logs.reject("captureFps must be positive");
                        return;
                    }
                } else {
                    Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                    return;
                }
            default:
                if (this.state == MuxerState.CONFIGURED) {
                    if (fps > 0) {
                        this.counter = fps;
                        return;
                    } else {
                        Logs.fail("captureFps must be positive");
                        return;
                    }
                } else {
                    Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                    return;
                }
        }
    }

    /**
     * Parses the CSeq header as an int and registers the request under that number in
     * session.pendingRequests. A number already pending fails checkState before anything is sent.
     * A missing CSeq throws NullPointerException, and a non-numeric one throws
     * NumberFormatException. The request is then written as lines through the session's sender and
     * kept in value so sendRequest can repeat it.
     */
    public void send(Request request) {
        String sequenceText = request.headers.get("CSeq");
        sequenceText.getClass();
        int sequence = Integer.parseInt(sequenceText);
        Session session = (Session) this.state;
        SparseArray pendingRequests = session.pendingRequests;
        Preconditions.checkState(pendingRequests.get(sequence) == null);
        pendingRequests.append(sequence, request);
        LineList lines = MessageWriter.toLines(request);
        session.sender.send(lines);
        this.value = request;
    }

    /**
     * On SDK 35 or later the view is changed only when its sensitivity differs from the requested
     * one, and it is invalidated so it redraws. A missing view goes to Logs.reject. Below SDK 35
     * Logs.fail is called.
     */
    public void setContentSensitivity(int sensitivity) {
        int viewId = this.counter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = ((Activity) this.value).findViewById(viewId);
            if (view != null) {
                if (view.getContentSensitivity() != sensitivity) {
                    view.setContentSensitivity(sensitivity);
                    view.invalidate();
                    return;
                }
                return;
            }
            Logs.reject(Text.join(viewId, "FlutterView with ID ", "not found"));
            return;
        }
        Logs.fail("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
    }

    /**
     * Allowed only while CONFIGURED. Kind 6 requires its writer not yet started and queues an
     * OrientationEntry on the writer's sink. The MediaMuxer kinds pass the hint straight to
     * MediaMuxer.setOrientationHint.
     */
    public void setOrientationHint(int degrees) {
        switch (this.kind) {
            case 6:
                if (this.state == CodecState.CONFIGURED) {
                    SampleWriter writer = (SampleWriter) this.value;
                    writer.getClass();
                    Preconditions.checkState(!writer.started);
                    writer.sink.add(new OrientationEntry(degrees));
                    return;
                }
                Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                return;
            default:
                if (this.state == MuxerState.CONFIGURED) {
                    ((MediaMuxer) this.value).setOrientationHint(degrees);
                    return;
                } else {
                    Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                    return;
                }
        }
    }

    /**
     * Moves CONFIGURED to STARTED. A repeated start is a no-op, and any other state goes to
     * failWithState. Kind 6 requires its writer to be neither started nor finished and marks it
     * started, while the MediaMuxer kinds call MediaMuxer.start. The state changes only after
     * success, so a failure surfaces as MuxerException with the state left at CONFIGURED.
     */
    public void start() throws MuxerException {
        switch (this.kind) {
            case 6:
                if (this.state != CodecState.STARTED) {
                    if (this.state == CodecState.CONFIGURED) {
                        try {
                            SampleWriter writer = (SampleWriter) this.value;
                            writer.getClass();
                            Preconditions.checkState(!writer.started);
                            Preconditions.checkState(!writer.finished);
                            writer.started = true;
                            this.state = CodecState.STARTED;
                            return;
                        } catch (Exception e) {
                            throw new MuxerException("MediaMuxer operation failed", e);
                        }
                    } else {
                        Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (this.state != MuxerState.STARTED) {
                    if (this.state == MuxerState.CONFIGURED) {
                        try {
                            ((MediaMuxer) this.value).start();
                            this.state = MuxerState.STARTED;
                            return;
                        } catch (Exception e2) {
                            throw new MuxerException("MediaMuxer operation failed", e2);
                        }
                    } else {
                        Checks.failWithState(this.state, "Muxer is not configured. Current state: ");
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Splits the text at the strategy's delimiter matcher through a SplittingIterator and returns
     * the pieces as an unmodifiable list. A null input throws at getClass. The iterator receives
     * this holder along with the text and matcher.
     */
    public List split(CharSequence charSequence) {
        charSequence.getClass();
        SingleCharMatcher matcher = ((SplitStrategy) this.state).matcher;
        SplittingIterator splitter = new SplittingIterator(this, charSequence, matcher);
        ArrayList parts = new ArrayList<>();
        while (splitter.hasNext()) {
            parts.add(splitter.next());
        }
        return Collections.unmodifiableList(parts);
    }

    @Override
    public Encoder createH264Encoder(EncoderConfig encoderConfig, LogSessionId sessionId) throws CodecException {
        EncoderFactory encoderFactory = (EncoderFactory) this.state;
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) CollectionsKt.firstOrNull(Logs.CODECS.find("video/avc"));
        if (mediaCodecInfo == null) {
            return encoderFactory.createH264Encoder(encoderConfig, sessionId);
        }
        MediaCodecInfo.CodecProfileLevel[] profileLevels = mediaCodecInfo.getCapabilitiesForType("video/avc").profileLevels;
        int levelIndex = 0;
        // A codec that reports no profile levels is treated as having none. Only Baseline is then
        // tried, and no level key is set.
        MediaCodecInfo.CodecProfileLevel[] codecLevels = profileLevels == null ? new MediaCodecInfo.CodecProfileLevel[0]
                : profileLevels;
        // presetConfig carries the preset color info and is what the Encoder receives. The
        // MediaFormat below is built from the unmodified encoderConfig.
        EncoderConfigBuilder builder = encoderConfig.buildUpon();
        builder.colorInfo = ColorInfos.PRESET;
        EncoderConfig presetConfig = new EncoderConfig(builder);
        ArrayList supportedProfiles = new ArrayList<>(codecLevels.length);
        for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : codecLevels) {
            supportedProfiles.add(Integer.valueOf(codecProfileLevel.profile));
        }
        // 1 is the Baseline profile, 65536 the Constrained Baseline profile
        Integer baselineProfile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        Integer constrainedBaselineProfile = MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline;
        for (Iterator profiles = (supportedProfiles.contains(constrainedBaselineProfile)
                ? Lists.listOf(new Integer[]{constrainedBaselineProfile, baselineProfile})
                : Preconditions.singleList(baselineProfile)).iterator(); profiles.hasNext();) {
            Number profile = (Number) profiles.next();
            int profileValue = profile.intValue();
            MediaFormat format = Formats.toMediaFormat(encoderConfig);
            format.setString("mime", "video/avc");
            // The bitrate comes from counter, which the kind 15 constructor fills. The bitrate
            // mode and i-frame interval are fixed values.
            format.setInteger("bitrate", this.counter);
            format.setInteger("bitrate-mode", MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
            format.setInteger("i-frame-interval", 1);
            float frameRate = encoderConfig.frameRate;
            // The negated comparison is also true for NaN, so a zero, negative or NaN frame rate
            // falls back to 30. 29.97 rounds to 30, and 0 becomes 30.
            if (!(frameRate > 0.0F)) {
                frameRate = 30.0F;
            }
            format.setInteger("frame-rate", Math.round(frameRate));
            format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger("profile", profileValue);
            ArrayList matchingLevels = new ArrayList<>();
            int levelCount = codecLevels.length;
            // Gathers this profile's entries, and the highest level among them is written into the
            // format. Entries at levels 256 and 512 give 512, and no entries leave the level key
            // unset.
            for (; levelIndex < levelCount; levelIndex++) {
                MediaCodecInfo.CodecProfileLevel codecProfileLevel = codecLevels[levelIndex];
                if (codecProfileLevel.profile == profileValue) {
                    matchingLevels.add(codecProfileLevel);
                }
            }
            Iterator levels = matchingLevels.iterator();
            Number highestLevel;
            if (!levels.hasNext()) {
                highestLevel = null;
            } else {
                Integer level = ((MediaCodecInfo.CodecProfileLevel) levels.next()).level;
                while (levels.hasNext()) {
                    Integer nextLevel = ((MediaCodecInfo.CodecProfileLevel) levels.next()).level;
                    if (level.compareTo(nextLevel) < 0) {
                        level = nextLevel;
                    }
                }
                highestLevel = level;
            }
            if (highestLevel != null) {
                format.setInteger("level", highestLevel.intValue());
            }
            format.setInteger("color-standard", MediaFormat.COLOR_STANDARD_BT709);
            format.setInteger("color-range", MediaFormat.COLOR_RANGE_LIMITED);
            format.setInteger("color-transfer", MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
            int sdkInt = Build.VERSION.SDK_INT;
            // From SDK 25 the format gets priority 1 and an operating rate. The rate is 30 on SDK
            // 26, 1000 on SDK 31 to 34 when Build.SOC_MODEL is in EncoderDevices.SOC_MODELS, and
            // Integer.MAX_VALUE otherwise. Build.SOC_MODEL is read only inside the 31 to 34 range,
            // where the field exists. SDK 33 on a listed SoC gets 1000, and SDK 35 gets MAX_VALUE.
            if (sdkInt >= Build.VERSION_CODES.N_MR1) {
                format.setInteger("priority", 1);
                int operatingRate;
                if (sdkInt == Build.VERSION_CODES.O) {
                    operatingRate = 30;
                } else if (Build.VERSION_CODES.S <= sdkInt && sdkInt < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    Set rateLimitedSocModels = EncoderDevices.SOC_MODELS;
                    String socModel = Build.SOC_MODEL;
                    socModel.getClass();
                    if (rateLimitedSocModels.contains(socModel)) {
                        operatingRate = 1000;
                    } else {
                        operatingRate = Integer.MAX_VALUE;
                    }
                } else {
                    operatingRate = Integer.MAX_VALUE;
                }
                format.setInteger("operating-rate", operatingRate);
            }
            try {
                Context context = (Context) this.value;
                String name = mediaCodecInfo.getName();
                return new Encoder(context, presetConfig, format, name, false, null);
            } catch (Exception e) {
                Log.w("GbvTakeEncoder", "H.264 profile " + profileValue + " could not be configured, trying the next option.", e);
                // levelIndex is shared across attempts, so it is rewound here so that the next
                // profile's level scan starts from the first entry.
                levelIndex = 0;
            }
        }
        // Reached when every profile attempt threw; the wrapped factory builds the encoder from
        // the original config.
        Log.w("GbvTakeEncoder", "Baseline H.264 encoder unavailable, using the default encoder.");
        return encoderFactory.createH264Encoder(encoderConfig, sessionId);
    }

    /**
     * Moves STARTED to STOPPED. A repeated stop is a no-op, and any other state goes to
     * failWithState. The finally block sets STOPPED even when finishing the writer or
     * MediaMuxer.stop throws, so a failed stop is not attempted again and a later stop returns at
     * once.
     */
    public void stop() throws MuxerException {
        switch (this.kind) {
            case 6:
                if (this.state != CodecState.STOPPED) {
                    if (this.state == CodecState.STARTED) {
                        try {
                            SampleWriter writer = (SampleWriter) this.value;
                            writer.getClass();
                            Preconditions.checkState(writer.started);
                            writer.finish();
                            return;
                        } catch (Exception e) {
                            throw new MuxerException("MediaMuxer operation failed", e);
                        } finally {
                            this.state = CodecState.STOPPED;
                        }
                    } else {
                        Checks.failWithState(this.state, "Muxer is not started. Current state: ");
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (this.state != MuxerState.STOPPED) {
                    if (this.state == MuxerState.STARTED) {
                        try {
                            ((MediaMuxer) this.value).stop();
                            return;
                        } catch (Exception e2) {
                            throw new MuxerException("MediaMuxer operation failed", e2);
                        } finally {
                            this.state = MuxerState.STOPPED;
                        }
                    } else {
                        Checks.failWithState(this.state, "Muxer is not started. Current state: ");
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Writes one sample to the given track, allowed only while STARTED. The buffer and info must be
     * non-null. Kind 6 goes through a WriteSampleCall, the MediaMuxer kinds call writeSampleData
     * directly, and either failure is rewrapped as MuxerException.
     */
    public void writeSample(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) throws MuxerException {
        byteBuffer.getClass();
        bufferInfo.getClass();
        switch (this.kind) {
            case 6:
                if (this.state == CodecState.STARTED) {
                    WriteSampleCall call = new WriteSampleCall(this, trackIndex, byteBuffer, bufferInfo);
                    try {
                        call.call();
                        return;
                    } catch (Exception e) {
                        throw new MuxerException("MediaMuxer operation failed", e);
                    }
                } else {
                    Checks.failWithState(this.state, "Muxer is not started. Current state: ");
                    return;
                }
            default:
                if (this.state != MuxerState.STARTED) {
                    Checks.failWithState(this.state, "Muxer is not started. Current state: ");
                    return;
                }
                try {
                    ((MediaMuxer) this.value).writeSampleData(trackIndex, byteBuffer, bufferInfo);
                    return;
                } catch (Exception e2) {
                    throw new MuxerException("MediaMuxer operation failed", e2);
                }
        }
    }

    /**
     * Kind 10 keeps the Session in state. counter starts at 0, so the first request newRequest
     * builds has sequence 0.
     */
    public ComponentHolder(Session session) {
        this.kind = 10;
        this.state = session;
    }

    /**
     * Links both ways: the LinkedNode's holder field is pointed back at this holder, which keeps
     * the SourceNode in value and the integer in counter.
     */
    public ComponentHolder(int counter, SourceNode node, LinkedNode link) {
        this.kind = 12;
        this.value = node;
        this.counter = counter;
        this.state = link;
        link.holder = this;
    }

    /**
     * Kind 11 stores an integer in counter, the RequestHeaders in value and a string in state.
     */
    public ComponentHolder(int i, RequestHeaders headers, String str) {
        this.kind = 11;
        this.counter = i;
        this.value = headers;
        this.state = str;
    }

    /**
     * Kind 3 keeps the given SourceSettings in value. It also starts a SettingsBuilder with a
     * DefaultLoadHandler and count 3, stored in state, and sets counter to 1.
     */
    public ComponentHolder(SourceSettings settings) {
        this.kind = 3;
        SettingsBuilder builder = new SettingsBuilder();
        builder.handler = new DefaultLoadHandler();
        builder.count = 3;
        this.state = builder;
        this.value = settings;
        this.counter = 1;
    }

    /**
     * Kind 16 seeks within one packet id. counter is the pid given to readTimestamp and value maps
     * raw timestamps. state is a scratch buffer reused by every search and rewrapped by reset.
     */
    public ComponentHolder(int pid, TimestampMapper timestampMapper) {
        this.kind = 16;
        this.counter = pid;
        this.value = timestampMapper;
        this.state = new ByteArrayBuffer();
    }

    /**
     * Kind 14 keeps the split strategy in state, CharMatchers.DEFAULT in value and
     * Integer.MAX_VALUE in counter. split reads the delimiter matcher from the strategy.
     */
    public ComponentHolder(SplitStrategy strategy) {
        this.kind = 14;
        this.state = strategy;
        this.value = CharMatchers.DEFAULT;
        this.counter = Integer.MAX_VALUE;
    }
}
