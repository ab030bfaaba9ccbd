package app.image;

import java.io.IOException;

/**
 * Thrown when a header stream ends before the value asked for.
 */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
