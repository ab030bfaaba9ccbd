// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import net.ralmero.TlsTrustManagers;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * An HTTP request run on OkHttp. Requests carry a tag, by which they can be cancelled together.
 */
public abstract class Request<T> {

    /**
     * The system property that, when set to a base URL (ending in '/'), sends the requests for
     * *.example hosts (the app's resource server) there instead, as base + host + path, e.g. to
     * the stand-in app.download.ResourceServer on localhost.
     */
    public static final String RESOURCE_SERVER = "camerax.resource.server";

    /** The one client all requests share, on the app's TLS trust and host check (net.ralmero). */
    public static final OkHttpClient CLIENT = newClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    private static OkHttpClient newClient() {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{TlsTrustManagers.defaultTrust}, null);
            return new OkHttpClient.Builder()
                    .sslSocketFactory(tls.getSocketFactory(), TlsTrustManagers.defaultTrust)
                    .hostnameVerifier(TlsTrustManagers.defaultHostnameVerifier)
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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

    /** request, or when RESOURCE_SERVER is set and its host is a *.example one, the same at that base. */
    static okhttp3.Request redirect(okhttp3.Request request) {
        String base = System.getProperty(RESOURCE_SERVER);
        HttpUrl url = request.url();
        if (base == null || !url.host().endsWith(".example")) {
            return request;
        }
        String query = url.encodedQuery() == null ? "" : "?" + url.encodedQuery();
        return request.newBuilder().url(base + url.host() + url.encodedPath() + query).build();
    }

    /** Starts the request; the callback converts the answer off the main thread. */
    public void execute(final Callback<T> callback) {
        CLIENT.newCall(redirect(buildRequest())).enqueue(new okhttp3.Callback() {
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
