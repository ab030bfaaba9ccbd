/*
 * Describes one media file by path, timestamp, name, duration and several flag and size fields.
 * Gson serializes it under the annotated names, and it travels between components as a Parcelable
 * built by CREATOR. It also serves as a Comparator that orders items by time, while equality
 * depends only on path.
 */
package app.mediaitem;

import android.os.Parcel;
import android.os.Parcelable;

import contract.FilterContract;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class MediaItem implements Parcelable, Comparator {
    @SerializedName("path")
    public String path;
    @SerializedName("time")
    public long time;
    @SerializedName("name")
    public String name;
    @SerializedName("duration")
    public long duration;
    @SerializedName("date")
    public String date;
    @SerializedName("viewType")
    public int viewType;
    @SerializedName("isGif")
    public int isGif;
    @SerializedName("isImage")
    public int isImage;
    @SerializedName("fileLength")
    public long fileLength;
    @SerializedName("microVideoOffset")
    public long microVideoOffset;

    public static final Parcelable.Creator<MediaItem> CREATOR = new FilterContract(15);

    /**
     * Starts the flag and length fields at -1 instead of Java's default 0; path, name and date
     * stay null.
     */
    public MediaItem() {
        isImage = -1;
        isGif = -1;
        fileLength = -1L;
        microVideoOffset = -1L;
    }

    // Leaves the flag and length fields at 0 instead of -1
    public MediaItem(int i) {}

    public MediaItem(String path, long time, String name, long duration) {
        isImage = -1;
        isGif = -1;
        fileLength = -1L;
        microVideoOffset = -1L;
        this.path = path;
        this.time = time;
        this.name = name;
        this.duration = duration;
    }


    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Orders by ascending time with null items first; for example, items at times 100 and 200 give
     * -1, and two nulls give 0.
     */
    @Override
    public final int compare(Object first, Object second) {
        MediaItem mediaItem = (MediaItem) first;
        MediaItem mediaItem2 = (MediaItem) second;
        if (mediaItem == null && mediaItem2 == null) {
            return 0;
        }
        if (mediaItem == null) {
            return -1;
        }
        if (mediaItem2 == null) {
            return 1;
        }
        long time1;
        long time2;
        try {
            time1 = mediaItem.time;
            time2 = mediaItem2.time;
        } catch (Exception unused) {
            return 0;
        }
        if (time1 > time2) {
            return 1;
        }
        if (time1 < time2) {
            return -1;
        }
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        try {
            // A null path on this item throws inside the try and yields false, even when the other
            // path is also null.
            if (path.equals(((MediaItem) obj).path)) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Writes only path, time, name, duration, viewType and date, in that order; anything reading
     * the parcel must read the same fields in the same order.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeLong(time);
        parcel.writeString(name);
        parcel.writeLong(duration);
        parcel.writeInt(viewType);
        parcel.writeString(date);
    }
}
