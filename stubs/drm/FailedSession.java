package drm;

/**
 * Stand-in for the video player's session that failed to open (outside code): holds the error.
 */
public final class FailedSession implements ProtectedSession {
    public final SessionFailure error;

    public FailedSession(SessionFailure error) {
        this.error = error;
    }
}
