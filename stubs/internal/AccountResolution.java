package internal;

import android.os.IBinder;

import common.ConnectionResult;

/**
 * Stand-in for the services library's resolved account (outside code): the result and the account
 * accessor's binder.
 */
public final class AccountResolution {
    public final ConnectionResult connectionResult;
    public final IBinder binder;

    public AccountResolution(ConnectionResult connectionResult, IBinder binder) {
        this.connectionResult = connectionResult;
        this.binder = binder;
    }
}
