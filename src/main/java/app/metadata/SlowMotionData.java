/*
 * Wraps a list of SlowMotionSegment objects. The constructor checks that no segment starts before
 * the previous one ends. Equality, hashing and the string form all delegate to the list, and
 * writeToParcel writes the list with writeList.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import mediautil.Checks;

import creators.SavedStateCreator;

import entries.MetadataEntry;

import media.MetadataBuilder;
import media.TrackFormat;

/** Slow motion segments; no segment may start before the previous one ends. */
public final class SlowMotionData implements MetadataEntry {
  public final List segments;

  public SlowMotionData(ArrayList segments) {
    // The list is stored as passed, before validation runs.
    this.segments = segments;
    boolean isSegmentsInvalid = false;
    // An empty list, or a single segment, passes without checks.
    if (!segments.isEmpty()) {
      long prevSegmentEndTimeMs = ((SlowMotionSegment) segments.get(0)).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        // Each start is compared only with the previous segment's end, and a segment may begin
        // exactly where the last one ends. For example, [0-100] then [100-200] is accepted, while
        // [0-100] then [50-150] marks the list invalid.
        if (((SlowMotionSegment) segments.get(i)).startTimeMs < prevSegmentEndTimeMs) {
          isSegmentsInvalid = true;
          break;
        }
        prevSegmentEndTimeMs = ((SlowMotionSegment) segments.get(i)).endTimeMs;
      }
    }
    // An overlapping list fails this check, so no instance is created.
    Checks.checkArgument(!isSegmentsInvalid);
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
    if (other == null || SlowMotionData.class != other.getClass()) {
      return false;
    }
    return segments.equals(((SlowMotionData) other).segments);
  }

  @Override
  public final int hashCode() {
    return segments.hashCode();
  }

  @Override
  public final String toString() {
    return "SlowMotion: segments=" + segments;
  }

  public static final Parcelable.Creator<SlowMotionData> CREATOR =
          new SavedStateCreator(8);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeList(segments);
  }
}
