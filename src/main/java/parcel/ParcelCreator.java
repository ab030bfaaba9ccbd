package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.backdrop.BgWebItem;

/**
 * Reads parcelled objects back; kind 16 is a {@link BgWebItem}, read in the order
 * BgWebItem.writeToParcel writes it.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        BgWebItem item = new BgWebItem();
        item.name = parcel.readString();
        item.author = parcel.readString();
        item.imageUrl = parcel.readString();
        item.thumbUrl = parcel.readString();
        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BgWebItem[size];
    }
}
