/*
 * Saves an OkHttp response body to a file and returns that file. handle picks a target folder
 * (saveDir, else a download folder under external storage) and a name (fileName, else
 * Content-Disposition, else the URL, else a timestamp), makes sure the folder exists, then copies
 * the body in 8 KB chunks. While copying, it feeds a DownloadTask built from the same URL, name
 * and path to DownloadTask.updateProgress, but only when progressListener is set. The chosen
 * folder and name are written back into saveDir and fileName, so a later call on the same instance
 * reuses them.
 */
package download;

import app.photo.DispatchHelper;

import android.os.Environment;
import android.text.TextUtils;

import task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import fileloader.ProgressListener;
import app.support.ErrorLogger;
import app.support.IoUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileResponseHandler implements ResponseHandler {

    /**
     * Appended to the external storage root when saveDir is empty, giving <root>/download/ with
     * the platform separator.
     */
    public static final String DOWNLOAD_DIR = File.separator + "download" + File.separator;

    /**
     * Set by the caller before handle runs; a null or empty value makes handle derive one and
     * store it here.
     */
    public String saveDir;
    public String fileName;
    public ProgressListener progressListener;

    /**
     * Rethrows any IOException from reading or writing after both streams are closed; returns null
     * only when the response has no body.
     */
    @Override
    public final File handle(Response response) throws IOException {
        // The request URL is both the fallback source for the name and the task's url and
        // requestUrl.
        String extraUrl = response.request().url().toString();
        if (TextUtils.isEmpty(saveDir)) {
            saveDir = Environment.getExternalStorageDirectory() + DOWNLOAD_DIR;
        }
        if (TextUtils.isEmpty(fileName)) {
            String filename = null;
            // A Content-Disposition name wins over the URL. Quotes are stripped first and the
            // plain name runs up to the next ';', so attachment; filename="a.pdf" gives a.pdf.
            String disposition = response.header("Content-Disposition");
            if (disposition != null) {
                String unquoted = disposition.replaceAll("\"", "");
                int start = unquoted.indexOf("filename=");
                if (start != -1) {
                    // 9 is the length of "filename="; when no ';' follows, the rest is kept
                    // untrimmed.
                    filename = unquoted.substring(start + 9);
                    int end = filename.indexOf(';');
                    if (end != -1) {
                        filename = filename.substring(0, end).trim();
                    }
                } else {
                    // Only reached when no plain filename= is present, because "filename*=" does
                    // not contain that text.
                    int encodedStart = unquoted.indexOf("filename*=");
                    if (encodedStart != -1) {
                        filename = unquoted.substring(encodedStart + 10);
                        // Cuts the 7-character charset prefix; the percent escapes after it are
                        // decoded below, so UTF-8''a%20b.pdf ends up as a b.pdf.
                        if (filename.startsWith("UTF-8''")) {
                            filename = filename.substring(7, filename.length());
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(filename)) {
                String[] split = extraUrl.split("/");
                if (split.length > 0) {
                    String filenameWithParams = split[split.length - 1];
                    for (String param : split) {
                        if (param.contains("?")) {
                            int indexOf = param.indexOf("?");
                            if (indexOf != -1) {
                                filenameWithParams = param.substring(0, indexOf);
                                break;
                            }
                        }
                    }
                    filename = filenameWithParams;
                }
            }
            if (TextUtils.isEmpty(filename)) {
                filename = "unknownfile_" + System.currentTimeMillis();
            }
            try {
                // URLDecoder also turns '+' into a space, so a+b.pdf becomes a b.pdf.
                filename = URLDecoder.decode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log(e);
            } catch (IllegalArgumentException e) {
                // Malformed percent escapes: keep the name as it was derived.
            }
            // Keep only the last path segment so the name cannot point outside saveDir
            filename = new File(filename).getName();
            fileName = filename;
        }
        File file;
        File dir = new File(saveDir);
        if (dir.exists()) {
            // A plain file sitting at the folder path is deleted and replaced by a directory.
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        file = new File(dir, fileName);
        IoUtils.prepareFile(file);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            ResponseBody body = response.body();
            // By this point the folder and target file have already been set up.
            if (null == body) {
                return null;
            }
            inputStream = body.byteStream();
            byte[] buffer = new byte[8192];
            int len;
            // OkHttp reports -1 for an unknown length, so totalSize can be -1.
            long total = body.contentLength();
            DownloadTask task = new DownloadTask();
            task.totalSize = total;
            task.fileName = fileName;
            task.filePath = file.getAbsolutePath();
            task.status = 2;
            task.requestUrl = extraUrl;
            task.url = extraUrl;
            fileOutputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                // Reports once per chunk with that chunk's byte count; this handler is passed
                // wrapped in a DispatchHelper.
                if (progressListener != null) {
                    DownloadTask.updateProgress(task, len,
                            new DispatchHelper(16, this));
                }
            }
            fileOutputStream.flush();
        } finally {
            // Runs on success and on failure, so neither stream stays open if a read or write
            // throws.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
        return file;
    }

}
