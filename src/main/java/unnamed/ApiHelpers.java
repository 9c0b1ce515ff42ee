/*
 * Framework values that exist only from a given API level; callers check the level first.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public final class ApiHelpers {
    private ApiHelpers() {
    }

    /** The MediaStore Downloads collection (API 29). */
    public static Uri downloadsUri() {
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }
}
