/*
 * A media item to work on; localConfiguration is null for an item without a local source.
 */
package unnamed;

public class MediaEntry {
    public final LocalMediaConfig localConfiguration;

    public MediaEntry(LocalMediaConfig localConfiguration) {
        this.localConfiguration = localConfiguration;
    }
}
