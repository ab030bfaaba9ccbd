package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' BasePendingResult (the pending result of a Play services
 * call): forceFailureUnlessReady fails it with the status unless its result is already set.
 */
public abstract class BasePendingResult {
    public abstract void forceFailureUnlessReady(Status status);
}
