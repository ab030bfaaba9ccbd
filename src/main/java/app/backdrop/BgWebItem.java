/*
 * Holds one web image record, made of a name, an author and two image addresses, so that it can be
 * passed as a Parcelable.
 */
package app.backdrop;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public final class BgWebItem implements Parcelable
{
  public static final Creator<BgWebItem> CREATOR = new ParcelCreator(16);

  public String name;
  public String author;
  public String imageUrl;
  public String thumbUrl;

  @Override
  public final int describeContents()
  {
    return 0;
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int n)
  {
    // The strings are written in this fixed order, so whatever reads them back through CREATOR
    // must read them in the same order.
    parcel.writeString(this.name);
    parcel.writeString(this.author);
    parcel.writeString(this.imageUrl);
    parcel.writeString(this.thumbUrl);
  }
}
