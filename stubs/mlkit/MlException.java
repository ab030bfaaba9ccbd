package mlkit;

/**
 * Stand-in for the ML library's exception (outside code): a message, an error code and a cause.
 */
public class MlException extends Exception {
    public final int code;

    public MlException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
