/*
 * A Parcelable creator that rebuilds a MediaItem from a parcel, one field at a time.
 */
package contract;

import android.os.Parcel;
import android.os.Parcelable;

import app.mediaitem.MediaItem;

/**
 * Reads parcelled objects back; kind 15 is a {@link MediaItem}, read in the order
 * MediaItem.writeToParcel writes it.
 */
public final class FilterContract implements Parcelable.Creator {
    public final int kind;

    public FilterContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The reads must keep the exact order and types of the writes; changing one shifts every
        // field after it.
        MediaItem item = new MediaItem();
        item.path = parcel.readString();
        item.time = parcel.readLong();
        item.name = parcel.readString();
        item.duration = parcel.readLong();
        item.viewType = parcel.readInt();
        item.date = parcel.readString();
        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as MediaItem[] so that callers can cast the result to that array type.
        return new MediaItem[size];
    }
}
