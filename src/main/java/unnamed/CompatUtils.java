/*
 * Compatibility helpers for framework calls.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public final class CompatUtils {
    private CompatUtils() {
    }

    /** Whether this process holds the permission: 0 (PERMISSION_GRANTED) when it does. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
