/*
 * Rebuilds ImageItems from a parcel through ImageItem's Parcel constructor, and makes ImageItem
 * arrays of the requested size, whatever kind holds.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import gallery.ImageItem;

/**
 * Reads parcelled objects back; kind 19 is a {@link ImageItem}.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ImageItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageItem[size];
    }
}
