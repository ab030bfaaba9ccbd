package app.ui2;

import java.io.IOException;

/**
 * Reads and skips bytes of an image header stream.
 */
public interface StreamReader {
    /** Reads up to byteCount bytes into buffer; returns how many were read. */
    int read(int byteCount, byte[] buffer) throws IOException;

    /** Skips up to count bytes; returns how many were skipped. */
    long skip(long count) throws IOException;
}
