// Stands in for the download client's file callback under another name (the OkGo-style client the app was built with); the work is done by OkHttp.
package net.jalvovia.client.callback;

import com.lzy.okgo.model.Progress;

import common.request.api.model.DownloadResponse;
import net.jalvovia.client.model.HttpResponse;

import java.io.File;

/**
 * Saves a download as destFileName in destFileDir (common.request.api's FileDownloadCallback does
 * the saving), then hands the file to onSuccess, or the failure to onError, as HttpResponse.
 */
public abstract class FileDownloadCallback extends common.request.api.callback.FileDownloadCallback {

    public FileDownloadCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onResult(File body, okhttp3.Response raw, Throwable exception) {
        HttpResponse<File> response = new HttpResponse<>(body, exception, raw);
        if (exception == null) {
            onSuccess(response);
        } else {
            onError(response);
        }
    }

    @Override
    public final void onSuccess(DownloadResponse<File> response) {
        onSuccess(new HttpResponse<>(response.body, response.exception, response.rawResponse));
    }

    @Override
    public void onProgress(Progress progress) {
        onDownloadProgress(progress);
    }

    public abstract void onSuccess(HttpResponse<File> response);

    public void onError(HttpResponse<File> response) {
    }

    public void onDownloadProgress(Progress progress) {
    }
}
