package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A remote service behind a binder: d is its interface descriptor, d(parcel, code) sends it a
 * one-way call.
 */
public class RemoteService {
    public final IBinder binder;
    public final String d;

    public RemoteService(IBinder binder, String descriptor) {
        this.binder = binder;
        this.d = descriptor;
    }

    /**
     * Sends parcel as call code and recycles it.
     */
    public void d(Parcel parcel, int code) {
        try {
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // The service died; the call is lost, as a one-way call may be.
        } finally {
            parcel.recycle();
        }
    }
}
