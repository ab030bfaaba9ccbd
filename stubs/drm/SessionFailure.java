package drm;

import java.io.IOException;

/**
 * Stand-in for the video player's session error (outside code): a cause with an error code.
 */
public final class SessionFailure extends IOException {
    public final int errorCode;

    public SessionFailure(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
