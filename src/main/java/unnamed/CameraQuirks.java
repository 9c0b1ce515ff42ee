/*
 * The quirks of one camera, found from its properties; a camera whose metadata could not be read
 * (null properties) has none.
 */
package unnamed;

public class CameraQuirks {
    public final CameraProperties properties;
    public final StreamSizeSelector sizeSelector;

    public CameraQuirks(CameraProperties properties, StreamSizeSelector sizeSelector) {
        this.properties = properties;
        this.sizeSelector = sizeSelector;
    }

    public QuirkSet quirkSet() {
        return properties instanceof CachedCameraProperties ? ((CachedCameraProperties) properties).quirks : new QuirkSet();
    }
}
