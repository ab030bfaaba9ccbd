package common;

/**
 * Stand-in for the services library's connection result (outside code): errorCode 0 is success.
 */
public final class ConnectionResult {
    public final int errorCode;
    public final Object resolution;
    public final String message;

    public ConnectionResult(int errorCode, Object resolution, String message) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
