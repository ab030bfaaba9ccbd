// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

/**
 * The client's entry point, as the download callbacks use it: cancelling requests by tag.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels every queued or running request carrying tag. */
    public void cancelTag(Object tag) {
        Request.cancelTag(tag);
    }
}
