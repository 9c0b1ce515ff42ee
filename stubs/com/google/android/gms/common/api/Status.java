/*
 * Stands in for Play services' Status (plain stand-in): the status code a call ends with;
 * isSuccess() tells success (code 0 or below).
 */
package com.google.android.gms.common.api;

import unnamed.ApiResult;

public final class Status implements ApiResult {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
