/*
 * The camera as the bound use cases drive it: graph holder, config, session config cache, controls,
 * session lock, focus control, quirks, flash state, size selector, metadata updater and selector info.
 */
package unnamed;

public class UseCaseCamera {
    public final CameraGraphHolder graphHolder;
    public final CameraConfig config;
    public final SessionConfigCache configCache;
    public final ControlSet controlSet;
    public final CameraSessionLock sessionLock;
    public final FocusMeteringControl focusControl;
    public final CameraQuirks quirks;
    public final FlashStateControl flashState;
    public final StreamSizeSelector sizeSelector;
    public final MetadataUpdater metadataUpdater;
    public final CameraSelectorInfo selectorInfo;

    public UseCaseCamera(CameraGraphHolder graphHolder, CameraConfig config, SessionConfigCache configCache, ControlSet controlSet, CameraSessionLock sessionLock, FocusMeteringControl focusControl, CameraQuirks quirks, FlashStateControl flashState, StreamSizeSelector sizeSelector, MetadataUpdater metadataUpdater, CameraSelectorInfo selectorInfo) {
        this.graphHolder = graphHolder;
        this.config = config;
        this.configCache = configCache;
        this.controlSet = controlSet;
        this.sessionLock = sessionLock;
        this.focusControl = focusControl;
        this.quirks = quirks;
        this.flashState = flashState;
        this.sizeSelector = sizeSelector;
        this.metadataUpdater = metadataUpdater;
        this.selectorInfo = selectorInfo;
    }
}
