package app.parsing;

import java.io.IOException;

/**
 * Thrown when media data does not have the structure its format requires.
 */
public class MalformedDataException extends IOException {

    public MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException create(Throwable cause, String message) {
        return new MalformedDataException(message, cause);
    }
}
