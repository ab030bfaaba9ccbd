/*
 * Holds an image's path, timestamp and name, which can be serialised by Gson under the keys path,
 * time and name or written to an Android Parcel.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import state.SavedStateCreator;

public class ImageItem implements Parcelable {
    public static final Parcelable.Creator<ImageItem> CREATOR = new SavedStateCreator(19);
    @com.google.gson.annotations.SerializedName("name")
    private String imageName;
    @com.google.gson.annotations.SerializedName("path")
    private String path;
    @com.google.gson.annotations.SerializedName("time")
    private long time;

    public ImageItem(String path, long time, String imageName) {
        this.path = path;
        this.time = time;
        this.imageName = imageName;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, path, then time, then name;
     * changing one order without the other corrupts the values.
     */
    public ImageItem(Parcel parcel) {
        this.path = parcel.readString();
        this.time = parcel.readLong();
        this.imageName = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeLong(this.time);
        parcel.writeString(this.imageName);
    }

    public final String getPath() {
        return this.path;
    }

    public final long getTime() {
        return this.time;
    }

}
