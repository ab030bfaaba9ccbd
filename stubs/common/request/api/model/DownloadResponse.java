// Stands in for the download client's result type (the OkGo-style client the app was built with); see com.lzy.okgo.
package common.request.api.model;

import com.lzy.okgo.model.Response;

/**
 * The result of a download (the body is the saved file) under the name the download handlers use.
 */
public class DownloadResponse<T> extends Response<T> {

    public DownloadResponse(T body, Throwable exception, okhttp3.Response rawResponse) {
        super(body, exception, rawResponse);
    }
}
