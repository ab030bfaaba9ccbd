package app.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = ParcelReader.readHeader(parcel);
                PointF[] points = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // the low 16 bits of the header hold the field id
                    switch ((char) header) {
                        case '\u0002':
                            points = (PointF[]) ParcelReader.createTypedArray(parcel, header, PointF.CREATOR);
                            break;
                        case '\u0003':
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PointArrayParcel(points, type);
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                int mode = 0;
                int landmarkMode = 0;
                float minFaceSize = 0.0F;
                float eyeThreshold = 0.0F;
                float smileThreshold = 0.0F;
                float rollThreshold = 0.0F;
                float minTrackingScore = 0.0F;
                float maxTrackingScore = 0.0F;
                float gazeThreshold = 0.0F;
                float yawThreshold = Float.MAX_VALUE;
                float blurThreshold = Float.MAX_VALUE;
                float confidenceThreshold = Float.MAX_VALUE;
                PointParcel[] contours = null;
                PointArrayParcel[] landmarks = null;
                float maxFaces = -1.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            mode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            landmarkMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            minFaceSize = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            eyeThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            smileThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0006':
                            rollThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0007':
                            yawThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            blurThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\t':
                            contours = (PointParcel[]) ParcelReader.createTypedArray(parcel, header, PointParcel.CREATOR);
                            break;
                        case '\n':
                            minTrackingScore = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000b':
                            maxTrackingScore = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\f':
                            gazeThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\r':
                            landmarks = (PointArrayParcel[]) ParcelReader.createTypedArray(parcel, header, PointArrayParcel.CREATOR);
                            break;
                        case '\u000e':
                            confidenceThreshold = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000f':
                            maxFaces = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DetectorParams(mode, landmarkMode, minFaceSize, eyeThreshold, smileThreshold, rollThreshold,
                        yawThreshold, blurThreshold, confidenceThreshold, contours, minTrackingScore, maxTrackingScore,
                        gazeThreshold, landmarks, maxFaces);
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                int firstMode = 0;
                int secondMode = 0;
                int thirdMode = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                float threshold = -1.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            firstMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            secondMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            thirdMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            threshold = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DetectorSettings(firstMode, secondMode, thirdMode, firstFlag, secondFlag, threshold);
            }
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                int id = 0;
                float x = 0.0F;
                float y = 0.0F;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            id = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            x = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0003':
                            y = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PointParcel(id, x, y, type);
            }
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                int type = 0;
                ArrayList points = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            points = ParcelReader.createTypedList(parcel, header, PointF.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PointListParcel(type, points);
            }
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                int firstMode = 0;
                int secondMode = 0;
                int thirdMode = 0;
                int fourthMode = 0;
                boolean flag = false;
                float threshold = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            thirdMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            fourthMode = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            threshold = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DetectionOptions(firstMode, secondMode, thirdMode, fourthMode, flag, threshold);
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                int id = 0;
                Rect bounds = null;
                ArrayList typedPoints = null;
                ArrayList pointLists = null;
                float value1 = 0.0F;
                float value2 = 0.0F;
                float value3 = 0.0F;
                float value4 = 0.0F;
                float value5 = 0.0F;
                float value6 = 0.0F;
                float value7 = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            id = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            bounds = (Rect) ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                            break;
                        case '\u0003':
                            value1 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            value2 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            value3 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0006':
                            value4 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0007':
                            value5 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            value6 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\t':
                            value7 = ParcelReader.readFloat(parcel, header);
                            break;
                        case '\n':
                            typedPoints = ParcelReader.createTypedList(parcel, header, TypedPointParcel.CREATOR);
                            break;
                        case '\u000b':
                            pointLists = ParcelReader.createTypedList(parcel, header, PointListParcel.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegionParcel(id, bounds, value1, value2, value3, value4, value5, value6, value7,
                        typedPoints, pointLists);
            }
            default: {
                int end = ParcelReader.readHeader(parcel);
                int type = 0;
                PointF point = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            point = (PointF) ParcelReader.createParcelable(parcel, header, PointF.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TypedPointParcel(type, point);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new PointArrayParcel[i];
            case 1:
                return new DetectorParams[i];
            case 2:
                return new DetectorSettings[i];
            case 3:
                return new PointParcel[i];
            case 4:
                return new PointListParcel[i];
            case 5:
                return new DetectionOptions[i];
            case 6:
                return new RegionParcel[i];
            default:
                return new TypedPointParcel[i];
        }
    }
}
