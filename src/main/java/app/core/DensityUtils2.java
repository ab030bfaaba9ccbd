package app.core;

import java.io.File;
import java.io.IOException;

/**
 * The dp conversions of {@link DensityUtils} under the names its callers use, and the file
 * preparation used before an entry is written.
 */
public class DensityUtils2 extends DensityUtils {
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * Prepares file for writing: creates its parent directories and the file itself. Returns false
     * when it is a directory or cannot be created.
     */
    public static boolean ensureFile(File file) {
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }
}
