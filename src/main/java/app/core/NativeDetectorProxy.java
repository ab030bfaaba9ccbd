/*
 * Client-side binder proxy for creating a native detector. newNativeDetector writes a RemoteHandle
 * and DetectorSettings into the parcel from g(), passes it with code 1 to i, and turns the binder
 * in the reply into a FaceDetectorHandle.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.remote.RemoteHandle;
import com.google.android.gms.internal.play_billing.e_2;

public final class NativeDetectorProxy extends e_2 implements NativeDetectorCreator {
    public NativeDetectorProxy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }

    public final FaceDetectorHandle newNativeDetector(RemoteHandle handle, DetectorSettings settings) throws RemoteException {
        FaceDetectorHandle detector;
        Parcel data = g();
        int state = ParcelSupport.state;
        data.writeStrongBinder(handle);
        // Follows the AIDL convention of writing 1 before a present parcelable, ahead of its
        // fields.
        data.writeInt(1);
        settings.writeToParcel(data, 0);
        Parcel reply = i(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply yields a null result, which callers must handle.
        if (readStrongBinder == null) {
            detector = null;
        } else {
            // A local interface is used directly when the object lives in this process; otherwise
            // the binder is wrapped in a new FaceDetectorHandle with the same descriptor.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
            if (queryLocalInterface instanceof FaceDetectorHandle) {
                detector = (FaceDetectorHandle) queryLocalInterface;
            } else {
                detector = new FaceDetectorHandle(readStrongBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector", 3);
            }
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return detector;
    }
}
