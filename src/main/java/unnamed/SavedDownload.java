/*
 * Where a file saved to Downloads landed: its uri and the display name it was stored under.
 */
package unnamed;

public final class SavedDownload {
    public final String uri;
    public final String displayName;

    public SavedDownload(String uri, String displayName) {
        this.uri = uri;
        this.displayName = displayName;
    }
}
