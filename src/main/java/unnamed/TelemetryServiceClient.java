/*
 * Creates a Play services client for the
 * com.google.android.gms.common.internal.service.IClientTelemetryService interface. Its overrides
 * return that interface descriptor, a start action string, CommonUtils.telemetryFeatures and an
 * empty bundle. createServiceInterface turns the service IBinder into a TelemetryServiceProxy, reusing a local
 * implementation when the binder lives in the same process.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.GmsClient {
    public final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, GmsClientSettings thirdPartyClientSettings, TelemetryOptions options, ConnectionListener callbacks, ConnectionListener connectionFailedListener) {
        // The constant 270, the settings and both listeners go to the superclass unchanged;
        // options is kept here and read by
        // getGetServiceRequestExtraArgs.
        super(context, looper, 270, thirdPartyClientSettings, callbacks, connectionFailedListener, 0);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The lookup uses the same descriptor that getServiceDescriptor returns, so a same-process binder yields its
        // existing TelemetryServiceProxy instead of a new wrapper.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryServiceProxy) {
            return localInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return CommonUtils.telemetryFeatures;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass throws NullPointerException when options is null; nothing from options goes
        // into the returned bundle.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
