package events;

/**
 * The details of one face detection log event: the options the detector ran with and the
 * detection details.
 */
public final class DownloadCallback {
    public final int kind;
    public Object options;
    public Object details;

    public DownloadCallback(int kind, boolean unused) {
        this.kind = kind;
    }
}
