// Stands in for the download client's result type under another name (the OkGo-style client the app was built with); see com.lzy.okgo.
package net.jalvovia.client.model;

import common.request.api.model.DownloadResponse;

/**
 * The result of a download as the editor's sticker download handlers name it.
 */
public class HttpResponse<T> extends DownloadResponse<T> {

    public HttpResponse(T body, Throwable exception, okhttp3.Response rawResponse) {
        super(body, exception, rawResponse);
    }
}
