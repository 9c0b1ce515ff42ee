/*
 * Stands in for Play services' GmsClient, the base service client (plain stand-in). A subclass
 * names the service (its interface descriptor and start action) and turns its binder into an
 * interface in createServiceInterface; connect is where the platform hands over the bound
 * service's binder, and getService() returns what createServiceInterface made of it. The other
 * getters have plain defaults that a subclass may override.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import unnamed.ApiFeature;

public abstract class GmsClient {
    private IInterface service;

    protected GmsClient(Context context, Looper looper, int apiId, Object clientSettings,
                Object connectedListener, Object failedListener, int flags) {
    }

    public int getMinApkVersion() {
        return 0;
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public ApiFeature[] getApiFeatures() {
        return new ApiFeature[0];
    }

    public Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    public final IInterface getService() {
        return service;
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public boolean getUseDynamicLookup() {
        return false;
    }

    public final void connect(IBinder binder) {
        service = createServiceInterface(binder);
    }
}
