/*
 * Checks whether a filter group's model files exist in a folder under the app's private files
 * path, creating that folder when missing. ensureDownloaded starts a download dialog when the
 * folder is empty, while hasCachedFiles only reports on the files already there and never
 * downloads.
 */
package app.core;

import android.app.Activity;
import app.download.dialog.DownloadDialogHelper;
import files.FileUtils2;
import app.filter2.FilterGroupInfo;
import app.ui2.ObjectWrapper;
import app.util.PathUtils;
import java.io.File;
import java.util.ArrayList;

public abstract class ModelFileUtil {
    public static ArrayList pendingDownloads;

    // Returns true when the model files are already present; otherwise opens the download dialog and returns false.
    public static boolean ensureDownloaded(Activity activityRef, FilterGroupInfo filterGroupInfo) {
        String filterClass = filterGroupInfo.filterClass;
        String filterGroupSubclass = filterGroupInfo.filterGroupSubclass;
        String localDirectory = filterGroupInfo.localDirectory;
        String url = filterGroupInfo.url;
        // The folder path comes from the app files directory plus the group's localDirectory, so
        // one group always maps to the same folder.
        String directory = FilterGroupUtils.getGroupDir(activityRef.getFilesDir().getAbsolutePath(), localDirectory);
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // At least one file counts as downloaded; no file names or sizes are checked.
        if (FileUtils2.listFiles(directory, null).size() > 0) {
            return true;
        }
        // The dialog title is built from filterClass, the literal " - " and filterGroupSubclass.
        DownloadDialogHelper.getInstance(activityRef.getApplicationContext()).showDownloadDialog(url, directory,
                new ObjectWrapper(28, activityRef), PathUtils.concat(filterClass, " - ", filterGroupSubclass),
                localDirectory, activityRef);
        // false means the files are not ready yet while the dialog handles the download, so
        // callers must not read them on this result.
        return false;
    }

    public static boolean hasCachedFiles(Activity activityRef, FilterGroupInfo filterGroupInfo) {
        String filterClass = filterGroupInfo.filterClass;
        String localDirectory = filterGroupInfo.localDirectory;
        String directory = FilterGroupUtils.getGroupDir(activityRef.getFilesDir().getAbsolutePath(), localDirectory);
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Needs more than one file, unlike ensureDownloaded: a folder with exactly one file passes
        // there but returns false here.
        return FileUtils2.listFiles(directory, null).size() > 1;
    }
}
