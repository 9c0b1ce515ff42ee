/*
 * Runs still-capture sequences: session lock, callbacks, config, quirks, session state, surfaces,
 * properties, thread config and the app binding.
 */
package unnamed;

public class CapturePipeline {
    public final CameraSessionLock sessionLock;
    public final CallbackList callbackList;
    public final CameraConfig config;
    /**
     * CameraQuirks.quirkSet gives an empty set when the properties are not CachedCameraProperties.
     * That means a pipeline built for a camera with unreadable metadata still sees a set, just an
     * empty one.
     */
    public final CameraQuirks quirks;
    public final SessionStateHolder sessionState;
    public final SurfaceRegistry surfaceRegistry;
    public final CameraProperties properties;
    public final CameraThreadConfig threadConfig;
    public final PairBinding binding;

    /**
     * The constructor stores nine references without checks. config, properties and quirks need to
     * describe the same camera for the capture sequences to agree.
     */
    public CapturePipeline(CameraSessionLock sessionLock, CallbackList callbackList, CameraConfig config, CameraQuirks quirks, SessionStateHolder sessionState, SurfaceRegistry surfaceRegistry, CameraProperties properties, CameraThreadConfig threadConfig, PairBinding binding) {
        this.sessionLock = sessionLock;
        this.callbackList = callbackList;
        this.config = config;
        this.quirks = quirks;
        this.sessionState = sessionState;
        this.surfaceRegistry = surfaceRegistry;
        this.properties = properties;
        this.threadConfig = threadConfig;
        this.binding = binding;
    }
}
