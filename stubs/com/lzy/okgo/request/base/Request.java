// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * An HTTP request run on OkHttp. Requests carry a tag, by which they can be cancelled together.
 */
public abstract class Request<T> {

    /** The one client all requests share. */
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    protected abstract okhttp3.Request buildRequest();

    /** Cancels every queued or running request carrying tag. */
    public static void cancelTag(Object tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Starts the request; the callback converts the answer off the main thread. */
    public void execute(final Callback<T> callback) {
        CLIENT.newCall(buildRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onResult(null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    MAIN.post(() -> callback.onResult(body, response, null));
                } catch (Throwable t) {
                    MAIN.post(() -> callback.onResult(null, response, t));
                } finally {
                    response.close();
                }
            }
        });
    }
}
