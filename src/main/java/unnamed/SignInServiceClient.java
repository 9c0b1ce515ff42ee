/*
 * Play services client of the sign-in service: holds the GoogleSignInOptions its requests carry
 * and, once connected, the service as a SignInServiceProxy (from getService()).
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceClient extends com.google.android.gms.common.internal.GmsClient implements AnyApiClient {
    public final GoogleSignInOptions signInOptions;

    public SignInServiceClient(Context context, Looper looper, GoogleSignInOptions signInOptions) {
        super(context, looper, 0, null, null, null, 0);
        this.signInOptions = signInOptions;
    }

    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        return new SignInServiceProxy(iBinder);
    }

    @Override
    public String getServiceDescriptor() {
        return SignInServiceProxy.DESCRIPTOR;
    }

    /** The project's own action name: the base binds no service by action, so nothing reads it. */
    @Override
    public String getStartServiceAction() {
        return "unnamed.signin.service.START";
    }
}
