/*
 * Pending result for a sign-in request whose variant is chosen by apiType. sendRequest casts the
 * client to SignInServiceClient and takes its service proxy from getService(). It then sends a
 * parcel holding a SignInCallback tagged with the same variant, followed by the client's
 * GoogleSignInOptions. createFailedResult returns the given Status itself as the result, and
 * setFailure routes a status through createFailedResult into setResult.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInPendingResult extends BasePendingResult {
    public final int apiType;

    public SignInPendingResult(ApiClient client, int apiType) {
        // The null check runs inside the super argument through requireClient, because no
        // statement may come before super(...).
        super(requireClient(client));
        this.apiType = apiType;
        ArgChecks.checkNotNull(AuthApis.signInApi, "Api must not be null");
    }

    private static ApiClient requireClient(ApiClient client) {
        ArgChecks.checkNotNull(client, "GoogleApiClient must not be null");
        return client;
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return status;
    }

    public final void sendRequest(AnyApiClient apiClient) {
        // apiType 0 sends transaction 102 with callback variant 0; every other value sends 103
        // with variant 1. The parcel contents are otherwise identical.
        switch (apiType) {
            case 0: {
                SignInServiceClient client = (SignInServiceClient) apiClient;
                BinderProxy service = (SignInServiceProxy) client.getService();
                SignInCallback callback = new SignInCallback(this, 0);
                GoogleSignInOptions options = client.signInOptions;
                Parcel parcel = service.obtainParcel();
                // The parcel holds the callback binder first and the options after it.
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, options);
                service.transact(parcel, 102);
                break;
            }
            default: {
                SignInServiceClient client = (SignInServiceClient) apiClient;
                BinderProxy service = (SignInServiceProxy) client.getService();
                SignInCallback callback = new SignInCallback(this, 1);
                GoogleSignInOptions options = client.signInOptions;
                Parcel parcel = service.obtainParcel();
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, options);
                service.transact(parcel, 103);
                break;
            }
        }
    }

    public final void setFailure(Status status) {
        // The check requires status.isSuccess() to be false before the status is converted and
        // passed to setResult.
        Checks.checkArgument("Failed result must not be success", !status.isSuccess());
        setResult(createFailedResult(status));
    }
}
