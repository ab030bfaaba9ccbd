/*
 * Holds five longs describing a motion photo: the photo's start position, size and presentation
 * timestamp in microseconds, and the video's start position and size. It provides field-wise
 * equality, a matching hash, a string form, and Parcel writing and reading in one fixed order.
 * getBytes and getFormat return null, and applyTo does nothing.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import hashing.LongHashes;

import creators.SavedStateCreator;

import entries.MetadataEntry;

import media.MetadataBuilder;
import media.TrackFormat;

public final class MotionPhotoMetadata implements MetadataEntry {
  public final long photoPresentationTimestampUs;
  public final long photoSize;
  public final long photoStartPosition;
  public final long videoSize;
  public final long videoStartPosition;

  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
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
    if (other == null || MotionPhotoMetadata.class != other.getClass()) {
      return false;
    }
    MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) other;
    // Two instances are equal only when all five fields match.
    return photoStartPosition == motionPhotoMetadata.photoStartPosition
        && photoSize == motionPhotoMetadata.photoSize
        && photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs
        && videoStartPosition == motionPhotoMetadata.videoStartPosition
        && videoSize == motionPhotoMetadata.videoSize;
  }

  @Override
  public final int hashCode() {
    // Seeds with 527, then folds in each field's LongHashes.hash with factor 31. The fields are
    // taken in the same order and set that equals compares, so equal objects get equal hashes.
    return ((((((((LongHashes.hash(photoStartPosition) + 527) * 31)
                + LongHashes.hash(photoSize))
            * 31)
        + LongHashes.hash(photoPresentationTimestampUs))
        * 31)
        + LongHashes.hash(videoStartPosition))
        * 31)
        + LongHashes.hash(videoSize);
  }

  @Override
  public final String toString() {
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }

  public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR =
          new SavedStateCreator(7);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The write order is photo start, photo size, timestamp, video start, video size. The Parcel
    // constructor must read in exactly this order, since a swap would silently exchange values of
    // the same type.
    dest.writeLong(photoStartPosition);
    dest.writeLong(photoSize);
    dest.writeLong(photoPresentationTimestampUs);
    dest.writeLong(videoStartPosition);
    dest.writeLong(videoSize);
  }

  /**
   * Reads the five longs in writeToParcel's order.
   */
  public MotionPhotoMetadata(Parcel in) {
    this.photoStartPosition = in.readLong();
    this.photoSize = in.readLong();
    this.photoPresentationTimestampUs = in.readLong();
    this.videoStartPosition = in.readLong();
    this.videoSize = in.readLong();
  }
}
