package h9;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' parcel helper (the services are a host).
 */
public final class a_2 {
    private a_2() {
    }

    /** Writes {@code value} after a 1, or only a 0 when it is null. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
