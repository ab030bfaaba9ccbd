package app.async;

/**
 * Stand-in for the ML library's logger of a denied model event (outside code): kind tells which
 * event.
 */
public final class MediaDeniedCallback {
    public final int kind;

    public MediaDeniedCallback(int kind) {
        this.kind = kind;
    }
}
