// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

/**
 * What a request reports to. convertResponse runs on the network thread and turns the HTTP
 * answer into the result (reporting downloadProgress as it reads); the rest run on the main thread.
 */
public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void downloadProgress(Progress progress);

    /** Called once with the result or the failure, on the main thread. */
    void onResult(T body, okhttp3.Response raw, Throwable exception);
}
