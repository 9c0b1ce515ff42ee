/*
 * Updates camera metadata from a metadata source.
 */
package unnamed;

public class MetadataUpdater {
    public final CameraMetadataSource metadataSource;

    public MetadataUpdater(CameraMetadataSource metadataSource) {
        this.metadataSource = metadataSource;
    }
}
