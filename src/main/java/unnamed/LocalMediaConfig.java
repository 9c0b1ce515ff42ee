/*
 * Where a media item is read from, and its MIME type when known (else null).
 */
package unnamed;

import android.net.Uri;

public class LocalMediaConfig {
    public final Uri uri;
    public final String mimeType;

    public LocalMediaConfig(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
