/*
 * Static holder of process-wide flags: two AtomicBooleans starting false, two plain booleans
 * defaulting to false, and a version fixed at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    public static final int sVersion;
    public static boolean sDebugEnabled;
    public static final AtomicBoolean sStarted;
    public static final AtomicBoolean sStopped;
    public static boolean sVerbose;

    static {
        sVersion = 0;
        sStarted = new AtomicBoolean();
        sStopped = new AtomicBoolean();
    }
}
