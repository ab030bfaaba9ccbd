// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.model;

/**
 * The result of a request: the converted body (null on failure), the failure, and the HTTP answer.
 */
public class Response<T> {

    public final T body;
    public final Throwable exception;
    public final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** True when the server answered 2xx and the body was converted. */
    public boolean isSuccessful() {
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }
}
