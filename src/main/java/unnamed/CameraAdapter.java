/*
 * The camera as the use-case side presents it: its config, use-case manager, state adapter, control
 * callbacks, threads and session config cache. ComponentHolder.get builds it at kind 0 index 0.
 */
package unnamed;

public class CameraAdapter {
    public final CameraConfig config;
    public final UseCaseManager manager;
    public final CameraStateAdapter stateAdapter;
    public final CameraCallbackMap callbackMap;
    public final UseCaseThreads threads;
    public final SessionConfigCache configCache;

    public CameraAdapter(CameraConfig config, UseCaseManager manager, CameraStateAdapter stateAdapter, CameraCallbackMap callbackMap, UseCaseThreads threads, SessionConfigCache configCache) {
        this.config = config;
        this.manager = manager;
        this.stateAdapter = stateAdapter;
        this.callbackMap = callbackMap;
        this.threads = threads;
        this.configCache = configCache;
    }
}
