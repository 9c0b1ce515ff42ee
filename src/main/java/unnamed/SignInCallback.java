/*
 * Binder the sign-in service answers through. Variant 0 takes the answer to a sign-in request
 * (transaction 102), variant 1 the answer to the other request (103); the service calls back with
 * that same code and a parcel holding the status code, which is delivered as a Status into the
 * pending result.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class SignInCallback extends Binder {
    private final SignInPendingResult pending;
    private final int variant;

    public SignInCallback(SignInPendingResult pending, int variant) {
        this.pending = pending;
        this.variant = variant;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != (variant == 0 ? 102 : 103)) {
            return super.onTransact(code, data, reply, flags);
        }
        pending.setResult(pending.createFailedResult(new Status(data.readInt())));
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
