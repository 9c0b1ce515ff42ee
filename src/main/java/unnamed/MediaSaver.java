/*
 * A shared-storage target of the plug-in (the gallery or Downloads): it holds the application
 * context the saves run in and the kind of store it was built as.
 */
package unnamed;

import android.content.Context;

public final class MediaSaver {
    public final Context context;
    public final int kind;

    public MediaSaver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
