package media;

/**
 * Identifies one period of a media source: its uid and its window sequence number.
 */
public final class ProductionFragment {
    public final Object uid;
    public final long sequenceNumber;

    public ProductionFragment(Object uid, long sequenceNumber) {
        this.uid = uid;
        this.sequenceNumber = sequenceNumber;
    }

    /** The same period under another uid. */
    public ProductionFragment withUid(Object newUid) {
        return uid.equals(newUid) ? this : new ProductionFragment(newUid, sequenceNumber);
    }
}
