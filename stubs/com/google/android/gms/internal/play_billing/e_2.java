package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the base of Google Play services' binder proxies (the services are a host): c is
 * the remote binder and d its interface descriptor.
 */
public class e_2 implements IInterface {
    public final IBinder c;
    public final String d;

    public e_2(IBinder binder, String descriptor, int unused) {
        this.c = binder;
        this.d = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    /** A new parcel that starts with the interface token. */
    public final Parcel g() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }

    /** Sends {@code data} as call {@code code} and returns the reply; {@code data} is recycled. */
    public final Parcel i(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
