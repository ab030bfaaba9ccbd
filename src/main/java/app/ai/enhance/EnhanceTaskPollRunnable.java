package app.ai.enhance;

import com.ss.camera.ai.AIEnhanceImageActivity;

import app.ai.tasks.ActionHandler;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Sends one request for an enhance task: mode 0 asks the status endpoint and reads the reply
 * itself (SUCCESS starts a mode 1 run, FAILED fails the screen, anything else asks again 5 s
 * later); any other mode asks the result endpoint, whose reply goes to {@link ActionHandler} kind
 * 28.
 */
public final class EnhanceTaskPollRunnable extends HubTaskRunnable implements okhttp3.Callback {
    public final AIEnhanceImageActivity activity;

    public EnhanceTaskPollRunnable(AIEnhanceImageActivity activity, String taskId, String requestId, int mode) {
        super(taskId, requestId, mode);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.mode == 0) {
                HubCalls.taskGet("https://api.service.example/", "status", this.taskId, this.requestId).enqueue(this);
            } else {
                HubCalls.taskGet("https://api.service.example/", "result", this.taskId, this.requestId).enqueue(new ActionHandler(28, this));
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
