/*
 * Holds a metadata entry made of a key, a raw byte value, a locale and a type indicator. It
 * provides value equality and hashing, a readable string form, and Parcel writing and reading in
 * one fixed field order. The type indicator only affects how toString renders the bytes. getBytes
 * and getFormat return null, and applyTo does nothing.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import mediautil.BuildInfo;
import mediautil.Checks;

import creators.SavedStateCreator;

import entries.MetadataEntry;

import media.MetadataBuilder;
import media.TrackFormat;

public final class MdtaMetadataEntry implements MetadataEntry {
  public final int locale;
  public final String key;
  public final int typeIndicator;
  public final byte[] value;

  public MdtaMetadataEntry(String key, byte[] value, int locale, int typeIndicator) {
    this.key = key;
    this.value = value;
    this.locale = locale;
    this.typeIndicator = typeIndicator;
  }

  @Override
  public final byte[] getBytes() {
    return null;
  }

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
    if (other == null || MdtaMetadataEntry.class != other.getClass()) {
      return false;
    }
    MdtaMetadataEntry mdtaMetadataEntry = (MdtaMetadataEntry) other;
    // Byte arrays are compared by content through Arrays.equals, so two entries with distinct
    // arrays holding the same bytes are equal. The key must be non-null here.
    return key.equals(mdtaMetadataEntry.key)
        && Arrays.equals(value, mdtaMetadataEntry.value)
        && locale == mdtaMetadataEntry.locale
        && typeIndicator == mdtaMetadataEntry.typeIndicator;
  }

  @Override
  public final int hashCode() {
    // Starts from 527 (17 times 31) plus the key hash. The value, locale and type indicator are
    // then folded in with factor 31, matching the fields equals compares.
    return ((((Arrays.hashCode(value) + ((key.hashCode() + 527) * 31)) * 31) + locale) * 31)
        + typeIndicator;
  }

  @Override
  public final String toString() {
    Object valueString;
    byte[] value = this.value;
    int typeIndicator = this.typeIndicator;
    switch (typeIndicator) {
      case 1:
        valueString = BuildInfo.bytesToString(value);
        break;
      // Type 23 requires exactly 4 bytes. They are read big-endian into int bits and reinterpreted
      // as a float, so 3F 80 00 00 gives 1.0. value[0] needs no mask because the shift by 24 drops
      // its sign-extended bits.
      case 23:
        int sdk = BuildInfo.sdkInt;
        Checks.checkArgument(value.length == 4);
        valueString =
            String.valueOf(
                Float.intBitsToFloat(
                    (value[3] & 255)
                        | (value[0] << 24)
                        | ((value[1] & 255) << 16)
                        | ((value[2] & 255) << 8)));
        break;
      // Type 67 requires the same 4-byte big-endian assembly, but the result is shown as a signed
      // int; FF FF FF FF gives -1.
      case 67:
        int sdk2 = BuildInfo.sdkInt;
        Checks.checkArgument(value.length == 4);
        valueString =
            String.valueOf(
                (value[3] & 255)
                    | (value[0] << 24)
                    | ((value[1] & 255) << 16)
                    | ((value[2] & 255) << 8));
        break;
      // Any other type is shown as lowercase hex with two digits per byte, so {0x0A, 0xFF} gives
      // "0aff". The & 15 masks keep each nibble even when a negative byte sign-extends.
      default:
        int sdk3 = BuildInfo.sdkInt;
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (int i = 0; i < value.length; i++) {
          sb.append(Character.forDigit((value[i] >> 4) & 15, 16));
          sb.append(Character.forDigit(value[i] & 15, 16));
        }
        valueString = sb.toString();
    }
    return "mdta: key=" + key + ", value=" + valueString;
  }

  public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR =
          new SavedStateCreator(6);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The write order is key, value, locale, type indicator, and the Parcel constructor below
    // reads in that same order.
    out.writeString(key);
    out.writeByteArray(value);
    out.writeInt(locale);
    out.writeInt(typeIndicator);
  }

  /**
   * Reads the fields in the order writeToParcel wrote them; reordering either side would mix up
   * the fields.
   */
  public MdtaMetadataEntry(Parcel in) {
    String key = in.readString();
    int sdk = BuildInfo.sdkInt;
    this.key = key;
    this.value = in.createByteArray();
    this.locale = in.readInt();
    this.typeIndicator = in.readInt();
  }
}
