package app.files;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * File checks and listings by path. A missing or unreadable folder lists as empty.
 */
public class FileUtils2 {

    /** The entries directly inside dir that pass filter (all of them when filter is null). */
    public static List<File> listFiles(File dir, FileFilter filter) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter == null || filter.accept(file)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    public static List<File> listFiles(File dir) {
        return listFiles(dir, null);
    }

    public static List<File> listFiles(String dirPath, FileFilter filter) {
        return listFiles(dirPath == null ? null : new File(dirPath), filter);
    }

    public static List<File> listFilesInDir(String dirPath, FileFilter filter) {
        return listFiles(dirPath, filter);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
