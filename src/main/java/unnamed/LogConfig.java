/*
 * Logging switches of the camera code (tag CXCP).
 */
package unnamed;

import android.util.Log;

public final class LogConfig {
    private LogConfig() {
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
