package internal;

import android.os.IBinder;

/**
 * Stand-in for the services library's proxy of an account accessor in another process (outside
 * code).
 */
public final class RemoteAccountAccessor implements AccountAccessor {
    private final IBinder binder;
    public final String descriptor;
    public final int version;

    public RemoteAccountAccessor(IBinder binder, String descriptor, int version) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.version = version;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
