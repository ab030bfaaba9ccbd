package support.app.base.tool.util;

import android.content.Context;

import base.app.support.common.util.FileUtils;

import java.io.IOException;

/**
 * The pack file helpers under the name the editor's download handlers use; the work is FileUtils'.
 */
public class ToolUtils {

    /** Logs how long a pack download took, in ms. */
    public static void reportDownloadTime(Context context, long millis) {
        FileUtils.showDuration(context, millis);
    }

    /** Extracts the zip at zipPath into the folder destDir. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        FileUtils.unzip(zipPath, destDir);
    }
}
