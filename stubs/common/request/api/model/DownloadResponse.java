// Stands in for the download client's result type (the OkGo-style client the app was built with); see com.lzy.okgo.
package common.request.api.model;

/**
 * The result of a download: the body (the saved file) or the exception, and the HTTP answer.
 */
public class DownloadResponse<T> {

    public final T body;
    public final Throwable exception;
    public final okhttp3.Response rawResponse;

    public DownloadResponse(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    /** True when the server answered 2xx and the body was saved. */
    public boolean isSuccessful() {
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }
}
