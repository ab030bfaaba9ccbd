package parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes nullable values into a parcel: a flag (1 present, 0 null) and then the value.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
