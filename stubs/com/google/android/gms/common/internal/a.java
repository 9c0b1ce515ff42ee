/*
 * Stands in for Play services' base service client (plain stand-in). A subclass names the service
 * (r: interface descriptor, s: start action) and turns its binder into an interface in m; connect
 * is where the platform hands over the bound service's binder, and q() returns what m made of it.
 * d, o, p and t have plain defaults that a subclass may override.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import unnamed.ApiFeature;

public abstract class a {
    private IInterface service;

    protected a(Context context, Looper looper, int apiId, Object clientSettings,
                Object connectedListener, Object failedListener, int flags) {
    }

    public int d() {
        return 0;
    }

    public abstract IInterface m(IBinder binder);

    public ApiFeature[] o() {
        return new ApiFeature[0];
    }

    public Bundle p() {
        return new Bundle();
    }

    public final IInterface q() {
        return service;
    }

    public abstract String r();

    public abstract String s();

    public boolean t() {
        return false;
    }

    public final void connect(IBinder binder) {
        service = m(binder);
    }
}
