/*
 * Stands in for Play services' BasePendingResult (plain stand-in): the pending result of one API
 * call. createFailedResult turns a failure Status into the call's result; setResult stores the
 * result once it is ready.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    /** The delivered result; null while the call is pending. */
    public volatile Object result;

    protected BasePendingResult(Object client) {
    }

    protected abstract Object createFailedResult(Status status);

    public final void setResult(Object result) {
        this.result = result;
    }
}
