package base.app.support.common.util;

import android.content.Context;
import android.util.Log;

import app.core.ZipUtils;

import java.io.IOException;

/**
 * File helpers of the sticker pack downloads.
 */
public class FileUtils {

    /** Logs how long a pack download took, in ms. */
    public static void showDuration(Context context, long millis) {
        Log.d("FileUtils", "download took " + millis + " ms");
    }

    /** Extracts the zip at zipPath into the folder destDir. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        ZipUtils.unzip(zipPath, destDir);
    }
}
