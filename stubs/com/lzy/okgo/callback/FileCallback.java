// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import common.request.api.callback.FileDownloadCallback;
import common.request.api.model.DownloadResponse;

import java.io.File;
import java.io.IOException;

/**
 * Saves a download as destFileName in destFileDir (the saving is FileDownloadCallback's), reports
 * progress on the main thread, then hands the file to onSuccess, or the failure to onError.
 */
public abstract class FileCallback implements Callback<File> {

    private final FileDownloadCallback saver;

    public FileCallback(String destFileDir, String destFileName) {
        saver = new FileDownloadCallback(destFileDir, destFileName) {
            @Override
            public void downloadProgress(Progress progress) {
                FileCallback.this.downloadProgress(progress);
            }

            @Override
            public void onSuccess(DownloadResponse<File> response) {
            }
        };
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        return saver.convertResponse(response);
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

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
