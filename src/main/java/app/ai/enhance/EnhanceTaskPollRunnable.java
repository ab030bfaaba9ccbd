package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AIEnhanceImageActivity;

import app.ai.tasks.ActionHandler;
import emoji.HubTaskClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sends one request for an enhance task: mode 0 asks the status endpoint and reads the reply
 * itself (SUCCESS starts a mode 1 run, FAILED fails the screen, anything else asks again 5 s
 * later); any other mode asks the result endpoint, whose reply goes to {@link ActionHandler} kind
 * 28.
 */
public final class EnhanceTaskPollRunnable implements Runnable, okhttp3.Callback {
    public final AIEnhanceImageActivity activity;
    public final String taskId;
    public final String requestId;
    public final int mode;

    public EnhanceTaskPollRunnable(AIEnhanceImageActivity activity, String taskId, String requestId, int mode) {
        this.activity = activity;
        this.taskId = taskId;
        this.requestId = requestId;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.service.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            String query = "?taskId=" + this.taskId + "&requestId=" + this.requestId;
            if (this.mode == 0) {
                clientBuilder.build().newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/status" + query)).enqueue(this);
            } else {
                clientBuilder.build().newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/result" + query)).enqueue(new ActionHandler(28, this));
            }
        } catch (Exception e) {
            this.activity.runTaskOnUiThread();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.activity.runTaskOnUiThread();
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            String status = json.getString("status");
            String newRequestId = json.getString("requestId");
            if (status.equalsIgnoreCase("SUCCESS")) {
                this.activity.handler.removeCallbacksAndMessages(null);
                new Thread(new EnhanceTaskPollRunnable(this.activity, this.taskId, newRequestId, 1)).start();
            } else if (status.equalsIgnoreCase("FAILED")) {
                this.activity.runTaskOnUiThread();
            } else {
                this.activity.handler.postDelayed(() -> new Thread(new EnhanceTaskPollRunnable(this.activity, this.taskId, this.requestId, 0)).start(), 5000L);
            }
        } catch (Exception e) {
            this.activity.runTaskOnUiThread();
        }
    }
}
