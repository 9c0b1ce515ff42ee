/*
 * Proxy for the sign-in service's binder interface.
 */
package unnamed;

import android.os.IBinder;

public final class SignInServiceProxy extends BinderProxy {
    /** Interface descriptor of the sign-in service, as this project names it. */
    public static final String DESCRIPTOR = "unnamed.ISignInService";

    public SignInServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
