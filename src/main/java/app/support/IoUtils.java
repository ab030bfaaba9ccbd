package app.support;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File and stream helpers for downloads.
 */
public final class IoUtils {

    /** Removes what stands at file's place, so the download starts from an empty file. */
    public static void prepareFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /** Closes closeable, ignoring null and any failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
