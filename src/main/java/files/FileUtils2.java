package files;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * File helpers taking paths as strings, and listings of a folder. A missing or unreadable folder
 * lists as empty.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** The file at path, or null for a blank path. */
    public static File toFile(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean exists(String path) {
        File file = toFile(path);
        return file != null && file.exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** Length in bytes of the file at path; 0 when there is none. */
    public static long getFileSize(String path) {
        File file = toFile(path);
        return file != null && file.isFile() ? file.length() : 0L;
    }

    /** Makes dir and its parents; true when it is a directory afterwards. */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.isDirectory() || (!dir.exists() && dir.mkdirs()));
    }

    /**
     * Prepares file for writing: creates its parent directories and the file itself. Returns false
     * when it is a directory or cannot be created.
     */
    public static boolean ensureFile(File file) {
        return create(file.getPath());
    }

    /** Creates the empty file at path, and its folders; true when it exists afterwards. */
    public static boolean create(String path) {
        File file = toFile(path);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file or folder (with its content) at path. */
    public static boolean deleteFile(String path) {
        File file = toFile(path);
        return file != null && delete(file);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Copies the file at from to to, replacing it; false when it fails. */
    public static boolean copyFile(String from, String to) {
        File source = toFile(from);
        File target = toFile(to);
        if (source == null || target == null || !source.isFile() || !ensureDirectory(target.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The files in the folder at path, sorted by comparator; empty when it is no folder. */
    public static ArrayList<File> listSortedFiles(String path, Comparator comparator) {
        File dir = toFile(path);
        File[] children = dir == null ? null : dir.listFiles();
        ArrayList<File> files = new ArrayList<>();
        if (children != null) {
            files.addAll(Arrays.asList(children));
            files.sort(comparator);
        }
        return files;
    }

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
}
