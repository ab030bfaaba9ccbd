package media;

/**
 * Identifies one period of a media source: its uid and its window sequence number.
 */
public final class MediaPeriodId {
    public final Object uid;
    public final long sequenceNumber;

    public MediaPeriodId(Object uid, long sequenceNumber) {
        this.uid = uid;
        this.sequenceNumber = sequenceNumber;
    }

    /** The same period under another uid. */
    public MediaPeriodId withUid(Object newUid) {
        return uid.equals(newUid) ? this : new MediaPeriodId(newUid, sequenceNumber);
    }
}
