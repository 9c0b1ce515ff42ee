/*
 * Runs the use cases bound to one camera. It gets the camera devices and factory module, the
 * parent binding, session state, metering, the set of camera controls, request control, the session
 * config cache, the lazy use-case camera, the threads and state-adapter providers (unresolved), the
 * flash state, graph holder, thread config, capture pipeline, Context and device helper.
 */
package unnamed;

import android.content.Context;
import java.util.Set;

public class UseCaseManager {
    public final CameraDevices devices;
    public final CameraFactoryModule factoryModule;
    public final PairBinding binding;
    public final SessionStateHolder sessionState;
    public final MeteringControl metering;
    public final Set<?> controls;
    public final CaptureRequestControl requestControl;
    public final SessionConfigCache configCache;
    public final LazyProvider useCaseCamera;
    public final Provider threadsProvider;
    public final Provider stateAdapterProvider;
    public final FlashStateControl flashState;
    public final CameraGraphHolder graphHolder;
    public final CameraThreadConfig threadConfig;
    public final CapturePipeline pipeline;
    public final Context context;
    public final DeviceHelper deviceHelper;

    public UseCaseManager(CameraDevices devices, CameraFactoryModule factoryModule, PairBinding binding, SessionStateHolder sessionState, MeteringControl metering, Set<?> controls, CaptureRequestControl requestControl, SessionConfigCache configCache, LazyProvider useCaseCamera, Provider threadsProvider, Provider stateAdapterProvider, FlashStateControl flashState, CameraGraphHolder graphHolder, CameraThreadConfig threadConfig, CapturePipeline pipeline, Context context, DeviceHelper deviceHelper) {
        this.devices = devices;
        this.factoryModule = factoryModule;
        this.binding = binding;
        this.sessionState = sessionState;
        this.metering = metering;
        this.controls = controls;
        this.requestControl = requestControl;
        this.configCache = configCache;
        this.useCaseCamera = useCaseCamera;
        this.threadsProvider = threadsProvider;
        this.stateAdapterProvider = stateAdapterProvider;
        this.flashState = flashState;
        this.graphHolder = graphHolder;
        this.threadConfig = threadConfig;
        this.pipeline = pipeline;
        this.context = context;
        this.deviceHelper = deviceHelper;
    }
}
