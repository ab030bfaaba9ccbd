/*
 * Asks the remote hub service about an old-photo task from a background thread. Mode 0 requests
 * the status and any other mode requests the result. Each run builds a HubTaskClient and a fresh
 * OkHttp client with 60-second connect, read and write timeouts. It then enqueues a signed GET
 * that carries taskId and requestId as query parameters. Status replies go to TaskResponseCallback
 * mode 0, which either reschedules a status poll or starts a mode 1 run here. Result replies go to
 * AiTaskCallback mode 20.
 */
package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AIOldPhotoImageActivity;

import app.ai.tasks.AiTaskCallback;
import emoji.HubTaskClient;

import java.util.concurrent.TimeUnit;

public final class TaskPollRunnable implements Runnable {
    public final int mode;
    public final AIOldPhotoImageActivity activity;
    /**
     * Sent together with taskId on every request, so the service can match the reply to this task.
     */
    public final String requestId;
    public final String taskId;

    public TaskPollRunnable(AIOldPhotoImageActivity activity, String taskId, String requestId, int i) {
        this.mode = i;
        this.activity = activity;
        this.taskId = taskId;
        this.requestId = requestId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(60L, timeUnit);
                    clientBuilder.readTimeout(60L, timeUnit);
                    clientBuilder.writeTimeout(60L, timeUnit);
                    okhttp3.OkHttpClient client = clientBuilder.build();
                    // The ids are added to the query without encoding, so they must already be
                    // safe to place in a URL.
                    client.newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/status?taskId=" + this.taskId + "&requestId=" + this.requestId)).enqueue(new TaskResponseCallback(0, this));
                    return;
                } catch (Exception e) {
                    // Only errors raised while building or enqueuing land here. Network errors
                    // arrive later through the callback's onFailure.
                    this.activity.onTaskFailed();
                    return;
                }
            default:
                try {
                    HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(60L, timeUnit);
                    clientBuilder.readTimeout(60L, timeUnit);
                    clientBuilder.writeTimeout(60L, timeUnit);
                    okhttp3.OkHttpClient client = clientBuilder.build();
                    // Same request setup as the status branch; only the endpoint and the callback
                    // differ.
                    client.newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/result?taskId=" + this.taskId + "&requestId=" + this.requestId)).enqueue(new AiTaskCallback(20, this));
                    return;
                } catch (Exception e) {
                    this.activity.onTaskFailed();
                    return;
                }
        }
    }
}
