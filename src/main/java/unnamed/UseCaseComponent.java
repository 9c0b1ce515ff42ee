/*
 * The use-case side of one camera. The caller hands in the camera config, selector info, state
 * adapter provider, zoom compatibility and surface registry; every other object is built by
 * ComponentHolder.get kind 0 at the index given beside its field, once, on first use.
 */
package unnamed;

/**
 * Only the five caller-supplied values are plain objects here. Every other dependency is a
 * provider field numbered by the index its holder receives.
 */
public class UseCaseComponent {
    public final CameraConfig cameraConfig;
    public final CameraSelectorInfo selectorInfo;
    /**
     * Unlike zoomCompat and surfaceRegistry, the caller hands this one in already wrapped as a
     * Provider. It is exposed as a public field, while those two are private and reached through
     * the accessors below.
     */
    public final Provider stateAdapter;
    private final ZoomCompat zoomCompat;
    private final SurfaceRegistry surfaceRegistry;
    /**
     * The numbers beside these fields run 0 to 31 without gaps. Each number must equal the index
     * passed for that field in the constructor, because the index alone tells the holder which
     * object to make.
     */
    public final Provider adapter; // 0
    public final Provider useCaseManager; // 1
    public final Provider sessionState; // 2
    public final Provider graphHolder; // 3
    public final Provider properties; // 4
    public final Provider metering; // 5
    public final Provider flashController; // 6
    public final Provider quirks; // 7
    public final Provider sizeSelector; // 8
    public final Provider streamConfigMap; // 9
    public final Provider sizeFilter; // 10
    public final Provider threads; // 11
    public final Provider callbackList; // 12
    public final Provider exposureControl; // 13
    public final Provider exposureState; // 14
    public final Provider flashControl; // 15
    public final Provider torchControl; // 16
    public final Provider focusControl; // 17
    public final Provider stillCapture; // 18
    public final Provider stateCache; // 19
    public final Provider zoomControl; // 20
    public final Provider requestControl; // 21
    public final Provider callbackSets; // 22
    public final Provider sessionConfigCache; // 23
    /**
     * This field is declared as LazyProvider, the type provider() actually returns, rather than
     * Provider. UseCaseManager takes its use-case camera as a LazyProvider, so this field can be
     * passed to it as it stands.
     */
    public final LazyProvider useCaseCamera; // 24
    public final Provider controlSet; // 25
    public final Provider sessionLock; // 26
    public final Provider flashState; // 27
    public final Provider cameraIdText; // 28
    public final Provider metadataUpdater; // 29
    public final Provider capturePipeline; // 30
    public final Provider callbackMap; // 31

    /**
     * The app component is not kept as a field. Each holder gets it together with this instance,
     * so the code building one object can reach both the app-level side and this component's
     * values and providers.
     */
    public UseCaseComponent(AppComponent app, CameraConfig cameraConfig, CameraSelectorInfo selectorInfo, Provider stateAdapter, ZoomCompat zoomCompat, SurfaceRegistry surfaceRegistry) {
        // The caller-supplied values are assigned before any holder is created. A holder that is
        // handed this therefore already sees them set.
        this.cameraConfig = cameraConfig;
        this.selectorInfo = selectorInfo;
        this.stateAdapter = stateAdapter;
        this.zoomCompat = zoomCompat;
        this.surfaceRegistry = surfaceRegistry;
        // Providers are assigned in index order. Any provider field read before its own assignment
        // line has run would still be null.
        adapter = provider(app, 0);
        useCaseManager = provider(app, 1);
        sessionState = provider(app, 2);
        graphHolder = provider(app, 3);
        properties = provider(app, 4);
        metering = provider(app, 5);
        flashController = provider(app, 6);
        quirks = provider(app, 7);
        sizeSelector = provider(app, 8);
        streamConfigMap = provider(app, 9);
        sizeFilter = provider(app, 10);
        threads = provider(app, 11);
        callbackList = provider(app, 12);
        exposureControl = provider(app, 13);
        exposureState = provider(app, 14);
        flashControl = provider(app, 15);
        torchControl = provider(app, 16);
        focusControl = provider(app, 17);
        stillCapture = provider(app, 18);
        stateCache = provider(app, 19);
        zoomControl = provider(app, 20);
        requestControl = provider(app, 21);
        callbackSets = provider(app, 22);
        sessionConfigCache = provider(app, 23);
        useCaseCamera = provider(app, 24);
        controlSet = provider(app, 25);
        sessionLock = provider(app, 26);
        flashState = provider(app, 27);
        cameraIdText = provider(app, 28);
        metadataUpdater = provider(app, 29);
        capturePipeline = provider(app, 30);
        callbackMap = provider(app, 31);
    }

    /**
     * Every provider here uses kind 0, and only the index differs. Each call creates a fresh
     * holder and wrapper, so two calls with the same index give two separate providers.
     */
    private LazyProvider provider(AppComponent app, int index) {
        return new LazyProvider(new ComponentHolder(index, 0, app, this));
    }

    /**
     * The private zoomCompat and surfaceRegistry have no setters, so these accessors always return
     * exactly what the constructor received.
     */
    public ZoomCompat zoomCompat() {
        return zoomCompat;
    }

    public SurfaceRegistry surfaceRegistry() {
        return surfaceRegistry;
    }
}
