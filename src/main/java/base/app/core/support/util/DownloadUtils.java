package base.app.core.support.util;

import android.content.Context;

import base.app.support.common.util.FileUtils;

import java.io.IOException;

/**
 * The pack file helpers under the name the collage download handlers use; the work is FileUtils'.
 */
public class DownloadUtils {

    /** Logs how long a pack download took, in ms. */
    public static void recordDownloadDuration(Context context, long millis) {
        FileUtils.showDuration(context, millis);
    }

    /** Extracts the zip at zipPath into the folder destDir. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        FileUtils.unzip(zipPath, destDir);
    }
}
