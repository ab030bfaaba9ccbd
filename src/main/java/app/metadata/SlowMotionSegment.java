/*
 * Holds one slow-motion time range in milliseconds together with its speed divisor, and the
 * constructor requires start before end. It provides value equality, a matching hash, a string
 * form and Parcel writing.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import mediautil.BuildInfo;
import mediautil.Checks;

import creators.SavedStateCreator;

/** A single slow motion segment. */
public final class SlowMotionSegment implements Parcelable {
  public final long endTimeMs;
  public final long startTimeMs;
  public final int speedDivisor;

  public SlowMotionSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
    // The start must be strictly before the end, so a zero-length range such as 100 to 100 is
    // rejected.
    Checks.checkArgument(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || SlowMotionSegment.class != other.getClass()) {
      return false;
    }
    SlowMotionSegment other2 = (SlowMotionSegment) other;
    return startTimeMs == other2.startTimeMs
        && endTimeMs == other2.endTimeMs
        && speedDivisor == other2.speedDivisor;
  }

  @Override
  public final int hashCode() {
    // Boxes the same three fields equals compares into an array and hashes that, so equal segments
    // hash equally.
    return Arrays.hashCode(new Object[] {startTimeMs, endTimeMs, speedDivisor});
  }

  @Override
  public final String toString() {
    int sdk = BuildInfo.sdkInt;
    Locale locale = Locale.US;
    return "Segment: startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs + ", speedDivisor=" + speedDivisor;
  }

  public static final Creator<SlowMotionSegment> CREATOR =
          new SavedStateCreator(9);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The write order is start, end, divisor; any reader must follow it.
    out.writeLong(startTimeMs);
    out.writeLong(endTimeMs);
    out.writeInt(speedDivisor);
  }
}
