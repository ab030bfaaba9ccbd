package network;

import androidx.emoji2.text.w_2;

import okhttp3.Call;
import okhttp3.Response;

import request.HttpRequest;

/**
 * Runs one request: call is the call in flight, retryCount the tries made again so far; the
 * outcome goes to deliverSuccess or deliverError.
 */
public abstract class RequestCallback {
    public final HttpRequest request;
    public Call call;
    public int retryCount;
    /**
     * The last result and the headers it came with.
     */
    public Object cachedValue;
    public Object cachedHeaders;

    public RequestCallback(HttpRequest request) {
        this.request = request;
    }

    /**
     * True when this callback handled the response itself.
     */
    public abstract boolean interceptResponse(Call call, Response response);

    public abstract void deliverSuccess(w_2 result);

    public abstract void deliverError(w_2 result);

    /**
     * Keeps value and its headers as the callback's last result.
     */
    public static void saveCache(RequestCallback callback, Object headers, Object value) {
        callback.cachedHeaders = headers;
        callback.cachedValue = value;
    }
}
