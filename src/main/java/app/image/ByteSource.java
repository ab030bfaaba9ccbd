package app.image;

import java.io.IOException;

/**
 * Reads unsigned values from an image header stream.
 */
public interface ByteSource {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;
}
