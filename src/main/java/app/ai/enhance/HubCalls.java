package app.ai.enhance;

import android.util.Base64;

import emoji.HubTaskClient;

import java.util.concurrent.TimeUnit;

/**
 * The calls of the AI screens to the AI hub: signed with the hub key for a base address, each
 * sent on a new client that waits up to 60 seconds to connect, read and write.
 */
public final class HubCalls {

    private HubCalls() {
    }

    /**
     * The signer of the requests to baseUrl.
     */
    public static HubTaskClient signer(String baseUrl) {
        return new HubTaskClient(baseUrl, Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
    }

    /**
     * request on a new client with 60 s timeouts.
     */
    public static okhttp3.Call call(okhttp3.Request request) {
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        return clientBuilder.build().newCall(request);
    }

    /**
     * The signed GET of a task's "status" or "result" (endpoint) at baseUrl. Both ids go into the
     * query as they are.
     */
    public static okhttp3.Call taskGet(String baseUrl, String endpoint, String taskId, String requestId) {
        return call(signer(baseUrl).buildSignedGet("api/client/hub/tasks/" + endpoint + "?taskId=" + taskId + "&requestId=" + requestId));
    }
}
