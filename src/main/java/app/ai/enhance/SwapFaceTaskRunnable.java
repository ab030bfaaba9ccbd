/*
 * Polls the face-swap backend for the task named by taskId and requestId. Mode 0 asks the status
 * endpoint and passes the response to AiTaskCallback code 22; any other mode asks the result
 * endpoint and passes the response to TaskResponseCallback mode 3. Each run builds a fresh
 * HubTaskClient and an OkHttp client with 60-second timeouts, then enqueues a signed GET. The
 * response arrives later on OkHttp's callback thread, while run returns at once.
 */
package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AISwapFaceActivity;

import java.util.concurrent.TimeUnit;

import emoji.HubTaskClient;
import app.ai.tasks.AiTaskCallback;

public final class SwapFaceTaskRunnable implements Runnable {
    public final String taskId;
    public final String requestId;
    public final AISwapFaceActivity activity;
    /**
     * 0 polls the status; any other value fetches the result.
     */
    public final int mode;

    public SwapFaceTaskRunnable(AISwapFaceActivity activity, String taskId, String requestId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.taskId = taskId;
        this.requestId = requestId;
    }

    @Override
    public void run(){
        switch (mode) {
            case 0: {
                try {
                    HubTaskClient aiTaskClient = new HubTaskClient("https://api.imagelab.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                    // The 60-second limit applies separately to connecting, reading and writing,
                    // so each phase of the call may take up to that long before OkHttp fails it.
                    builder.connectTimeout(60L, TimeUnit.SECONDS);
                    builder.readTimeout(60L, TimeUnit.SECONDS);
                    builder.writeTimeout(60L, TimeUnit.SECONDS);
                    // The callback gets this runnable as its target; network failures after
                    // enqueue go to that callback, not to the catch below.
                    builder.build().newCall(aiTaskClient.buildSignedGet("api/client/hub/tasks/status?taskId=" + this.taskId + "&requestId=" + this.requestId))
                            .enqueue(new AiTaskCallback(22, this));
                } catch (Exception e) {
                    // Any exception while building or sending the request is reported through
                    // runTaskOnUiThread.
                    activity.runTaskOnUiThread();
                }
                return;
            }
            default: {
                try {
                    HubTaskClient aiTaskClient2 = new HubTaskClient("https://api.imagelab.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    okhttp3.OkHttpClient.Builder builder2 = new okhttp3.OkHttpClient.Builder();
                    builder2.connectTimeout(60L, TimeUnit.SECONDS);
                    builder2.readTimeout(60L, TimeUnit.SECONDS);
                    builder2.writeTimeout(60L, TimeUnit.SECONDS);
                    // In mode 3, TempFileTask casts a TaskResponseCallback's target back to
                    // SwapFaceTaskRunnable, so this pairing must stay.
                    builder2.build().newCall(aiTaskClient2.buildSignedGet("api/client/hub/tasks/result?taskId=" + this.taskId + "&requestId=" + this.requestId))
                            .enqueue(new TaskResponseCallback(3, this));
                } catch (Exception e) {
                    // Same fallback as in the status branch.
                    activity.runTaskOnUiThread();
                }
                return;
            }
        }
    }

}
