/*
 * Where a video saved to the gallery landed, and whether an earlier save was reused.
 */
package unnamed;

public final class SavedVideo {
    public final String uri;
    public final String displayName;
    public final String relativePath;
    public final boolean alreadySaved;

    public SavedVideo(String uri, String displayName, String relativePath, boolean alreadySaved) {
        this.uri = uri;
        this.displayName = displayName;
        this.relativePath = relativePath;
        this.alreadySaved = alreadySaved;
    }
}
