package app.support;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files in the app's own storage, such as the saved feedback chat.
 */
public final class FileStorage {

    /**
     * The folder that keeps the chat of one product, created when missing.
     */
    public static String getChatDir(Context context, String productName) {
        File dir = new File(context.getFilesDir(), "feedback" + File.separator + productName);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The folder that keeps the user's feedback id, created when missing.
     */
    public static String getUidDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "feedback");
        dir.mkdirs();
        return dir.getPath();
    }

    public static void createFile(String dir, String name) {
        try {
            new File(dir, name).createNewFile();
        } catch (IOException e) {
            // An unwritable folder leaves the file missing; reading it then gives null.
        }
    }

    /**
     * The text of the file, or null when it cannot be read.
     */
    public static String readFile(String dir, String name) {
        File file = new File(dir, name);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String content, String dir, String name) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The chat stays as it was on disk.
        }
    }
}
