/*
 * Extracts a zip archive into a target directory. unzip walks the entries and screens each name
 * with a relative-path check and a canonical-path containment test. It passes accepted entries to
 * extractEntry, which creates the file or directory and copies the bytes.
 */
package app.core;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import files.FileUtils2;

public abstract class ZipUtils {
    public static boolean extractEntry(File file, ArrayList arrayList, ZipFile zipFile, ZipEntry entry, String str) throws IOException {
        File file2 = new File(file, str);
        // The file is added to the list before anything is created, so the list also holds entries
        // that failed. A false result means FileUtils2 reported failure for the directory or file.
        arrayList.add(file2);
        if (entry.isDirectory()) {
            return FileUtils2.ensureDirectory(file2);
        }
        if (!FileUtils2.ensureFile(file2)) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
            outputStream = new BufferedOutputStream(new FileOutputStream(file2));
            // Copies in 8192-byte chunks; the finally block closes both streams whether the copy
            // ends normally or an IOException escapes.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return true;
                }
                outputStream.write(bArr, 0, read);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    private static boolean isWithinDirectory(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath();
        String path = new File(dir, name).getCanonicalPath();
        // Appending the separator stops a sibling such as /data/out2 from passing as inside
        // /data/out. Canonical paths resolve .. segments and symbolic links before the comparison.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    public static void unzip(String str, String str2) throws IOException {
        File sourceFile = FileUtils2.toFile(str);
        File targetDir = FileUtils2.toFile(str2);
        // If either path fails to resolve to a File, unzip returns without doing anything.
        if (sourceFile != null && targetDir != null) {
            ArrayList arrayList = new ArrayList();
            ZipFile zipFile = new ZipFile(sourceFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            try {
                while (entries.hasMoreElements()) {
                    ZipEntry nextElement = entries.nextElement();
                    // Backslashes become slashes so Windows-style names meet the same checks.
                    String replace = nextElement.getName().replace("\\", "/");
                    // skip entries that could escape the target directory
                    if (!replace.contains("../") && isWithinDirectory(targetDir, replace)) {
                        if (!extractEntry(targetDir, arrayList, zipFile, nextElement, replace)) {
                            // A false result from extractEntry stops the loop and leaves later
                            // entries unextracted, while rejected names are only logged.
                            break;
                        }
                    } else {
                        Log.e("ZipUtils", "entryName: " + replace + " is dangerous!");
                    }
                }
            } finally {
                zipFile.close();
            }
        }
    }
}
