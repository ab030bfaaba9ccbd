/*
 * Carries fifteen detector tuning values across a Parcel. The constructor stores them unchanged,
 * and writeToParcel emits each under a numeric field id that ParcelCreator kind 1, the CREATOR
 * here, reads back by id in any order. The ids are the contract between writer and reader, so
 * renumbering one side alone sends values into the wrong fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.BaseParcelable;

public final class DetectorParams extends BaseParcelable {
    /**
     * Kind 1 rebuilds an instance by field id; values missing from the parcel default to 0, except
     * the yaw, blur and confidence thresholds (Float.MAX_VALUE), maxFaces (-1) and both arrays
     * (null).
     */
    public static final Parcelable.Creator<DetectorParams> CREATOR = new ParcelCreator(1);
    public final float blurThreshold;
    public final float confidenceThreshold;
    public final PointParcel[] contours;
    public final float eyeThreshold;
    public final float gazeThreshold;
    public final float maxFaces;
    public final float maxTrackingScore;
    public final float minFaceSize;
    public final float minTrackingScore;
    public final int mode;
    public final int landmarkMode;
    public final PointArrayParcel[] landmarks;
    public final float rollThreshold;
    public final float smileThreshold;
    public final float yawThreshold;

    /**
     * Arguments are stored with no range or null checks, and the two arrays are kept by reference,
     * so later changes by the caller show through this object.
     */
    public DetectorParams(int mode, int landmarkMode, float minFaceSize, float eyeThreshold, float smileThreshold, float rollThreshold, float yawThreshold, float blurThreshold, float confidenceThreshold, PointParcel[] contours, float minTrackingScore, float maxTrackingScore, float gazeThreshold, PointArrayParcel[] landmarks, float maxFaces) {
        this.mode = mode;
        this.landmarkMode = landmarkMode;
        this.minFaceSize = minFaceSize;
        this.eyeThreshold = eyeThreshold;
        this.smileThreshold = smileThreshold;
        this.rollThreshold = rollThreshold;
        this.yawThreshold = yawThreshold;
        this.blurThreshold = blurThreshold;
        this.confidenceThreshold = confidenceThreshold;
        this.contours = contours;
        this.minTrackingScore = minTrackingScore;
        this.maxTrackingScore = maxTrackingScore;
        this.gazeThreshold = gazeThreshold;
        this.landmarks = landmarks;
        this.maxFaces = maxFaces;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a position that finishObject needs at the end; every field must be
        // written between those two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.landmarkMode);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeFloat(this.minFaceSize);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.eyeThreshold);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(this.smileThreshold);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.rollThreshold);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeFloat(this.yawThreshold);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeFloat(this.blurThreshold);
        // The arrays at ids 9 and 13 go through writeTypedArray, which takes the id itself instead
        // of a separate writeHeader call, and the flags are passed on to their elements.
        ParcelWriter.writeTypedArray(parcel, 9, this.contours, flags);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeFloat(this.minTrackingScore);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeFloat(this.maxTrackingScore);
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeFloat(this.gazeThreshold);
        ParcelWriter.writeTypedArray(parcel, 13, this.landmarks, flags);
        ParcelWriter.writeHeader(parcel, 14, 4);
        // confidenceThreshold travels as id 14, after the landmarks, although the constructor
        // takes it ninth; the reader maps id 14 back to the same field, so only the ids must
        // match.
        parcel.writeFloat(this.confidenceThreshold);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeFloat(this.maxFaces);
        ParcelWriter.finishObject(parcel, start);
    }
}
