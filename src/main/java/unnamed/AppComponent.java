/*
 * The app-wide camera component under which use-case components are built. Its slots hold the
 * Context (first), an ExecutorHolder (second), CameraDevices (third), the app PairBinding
 * (fourth), the CameraFactoryModule (fifth) and the CameraThreadConfig (sixth, may be null).
 */
package unnamed;

public class AppComponent {
    public final ObjectSlots slots;
    private final CameraMetadataSource metadataSource;

    public AppComponent(ObjectSlots slots, CameraMetadataSource metadataSource) {
        this.slots = slots;
        this.metadataSource = metadataSource;
    }

    public CameraMetadataSource metadataSource() {
        return metadataSource;
    }
}
