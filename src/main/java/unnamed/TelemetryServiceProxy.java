/*
 * Proxy for the client telemetry service's binder interface.
 */
package unnamed;

import android.os.IBinder;

public class TelemetryServiceProxy extends BinderProxy {
    /** The trailing int is taken as callers pass it (0); the proxy does not read it. */
    public TelemetryServiceProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor);
    }
}
