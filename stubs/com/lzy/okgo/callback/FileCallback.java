// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves a download as destFileName in destFileDir, reporting progress on the main thread, then
 * hands the file to onSuccess, or the failure to onError.
 */
public abstract class FileCallback implements Callback<File> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A null destFileName fails here in this stub, whereas OkGo's FileCallback then takes the
        // file name from the response headers or the URL.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100 || current == total) {
                    lastReport = now;
                    final Progress progress = new Progress(current, total);
                    MAIN.post(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    /**
     * onResult exists only in this stub and splits into onSuccess or onError; unlike OkGo, no
     * onStart before the request and no onFinish after these calls.
     */
    @Override
    public void onResult(File body, okhttp3.Response raw, Throwable exception) {
        Response<File> response = new Response<>(body, exception, raw);
        if (exception == null) {
            onSuccess(response);
        } else {
            onError(response);
        }
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }
}
