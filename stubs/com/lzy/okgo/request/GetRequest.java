// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * A GET request for url.
 */
public class GetRequest<T> extends Request<T> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public GetRequest<T> tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(url).tag(Object.class, tag).get().build();
    }
}
