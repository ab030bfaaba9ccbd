package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.ImageExpandActivity;

import emoji.HubTaskClient;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Follows one image expand task: mode 0 asks its status every 5 seconds until it is done, then
 * runs mode 1, which asks for its result (answered in {@link TaskResponseCallback}'s default mode).
 */
public final class OldPhotoTaskPollRunnable implements Runnable {
    public final ImageExpandActivity activity;
    public final String taskId;
    public final String requestId;
    public final int mode;

    public OldPhotoTaskPollRunnable(ImageExpandActivity activity, String taskId, String requestId, int mode) {
        this.activity = activity;
        this.taskId = taskId;
        this.requestId = requestId;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            okhttp3.OkHttpClient client = clientBuilder.build();
            String query = "?taskId=" + taskId + "&requestId=" + requestId;
            if (mode != 0) {
                client.newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/result" + query)).enqueue(new TaskResponseCallback(7, this));
                return;
            }
            while (true) {
                okhttp3.Response response = client.newCall(hubTaskClient.buildSignedGet("api/client/hub/tasks/status" + query)).execute();
                String status = new JSONObject(response.body().string()).getString("status");
                response.close();
                if (status.equalsIgnoreCase("SUCCESS")) {
                    new OldPhotoTaskPollRunnable(activity, taskId, requestId, 1).run();
                    return;
                }
                if (status.equalsIgnoreCase("FAILED") || activity.isFinishing()) {
                    activity.onTaskFailed();
                    return;
                }
                Thread.sleep(5000L);
            }
        } catch (Exception e) {
            activity.onTaskFailed();
        }
    }
}
