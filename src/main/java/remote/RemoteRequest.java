/*
 * Carries a package name and a data string across a binder as a Parcelable: writeToParcel writes
 * the two strings, and CREATOR reads them back in the same order.
 */
package remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request sent to a remote service: the package asking and the data it asks with.
 */
public class RemoteRequest implements Parcelable {
    public final String packageName;
    public final String data;

    public RemoteRequest(String packageName, String data) {
        this.packageName = packageName;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(data);
    }

    public static final Creator<RemoteRequest> CREATOR = new Creator<RemoteRequest>() {
        @Override
        public RemoteRequest createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the first read fills packageName and the
            // second fills data, matching the write order.
            return new RemoteRequest(source.readString(), source.readString());
        }

        @Override
        public RemoteRequest[] newArray(int size) {
            return new RemoteRequest[size];
        }
    };
}
