/*
 * Holds a capture frame rate and an SVC temporal layer count. It provides equality on both fields,
 * a matching hash, a string form, and Parcel writing and reading in the order float then int.
 * getBytes and getFormat return null, and applyTo does nothing.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import creators.SavedStateCreator;

import entries.MetadataEntry;

import media.MetadataBuilder;
import media.TrackFormat;

/** Metadata of an 'smta' atom. */
public final class SmtaMetadataEntry implements MetadataEntry {
  public final float captureFrameRate;
  public final int svcTemporalLayerCount;

  public SmtaMetadataEntry(int svcTemporalLayerCount, float captureFrameRate) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  @Override
  public final byte[] getBytes() { return null; }

  @Override
  public final void applyTo(MetadataBuilder builder) {}

  @Override
  public final TrackFormat getFormat() {
    return null;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || SmtaMetadataEntry.class != other.getClass()) {
      return false;
    }
    SmtaMetadataEntry otherEntry = (SmtaMetadataEntry) other;
    // The frame rate is compared with == on floats, and the layer count as an int.
    return captureFrameRate == otherEntry.captureFrameRate
        && svcTemporalLayerCount == otherEntry.svcTemporalLayerCount;
  }

  @Override
  public final int hashCode() {
    // Seeds with 527 plus the Float hash of the frame rate, then multiplies by 31 and adds the
    // layer count.
    return ((Float.valueOf(captureFrameRate).hashCode() + 527) * 31) + svcTemporalLayerCount;
  }

  @Override
  public final String toString() {
    return "smta: captureFrameRate=" + captureFrameRate + ", svcTemporalLayerCount="
        + svcTemporalLayerCount;
  }

  public static final Parcelable.Creator<SmtaMetadataEntry> CREATOR =
          new SavedStateCreator(10);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The frame rate is written first, then the layer count; the Parcel constructor below reads
    // them in the same order.
    dest.writeFloat(captureFrameRate);
    dest.writeInt(svcTemporalLayerCount);
  }

  public SmtaMetadataEntry(Parcel in) {
    this.captureFrameRate = in.readFloat();
    this.svcTemporalLayerCount = in.readInt();
  }
}
