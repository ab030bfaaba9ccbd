package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AIOldPhotoImageActivity;

import app.ai.tasks.AiTaskCallback;
import emoji.HubTaskClient;

import java.util.concurrent.TimeUnit;

/**
 * Sends one request for an old-photo task: mode 0 asks the status endpoint, any other mode the
 * result endpoint. Both build a new client with the same HubTaskClient settings.
 */
public final class TaskPollRunnable implements Runnable {
    public final int mode;
    public final AIOldPhotoImageActivity activity;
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
                    // Base64.decode throws IllegalArgumentException on bad input, which reports
                    // failure right away.
                    HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    sg.t_2 clientBuilder = new sg.t_2();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.a(60L, timeUnit);
                    clientBuilder.b(60L, timeUnit);
                    clientBuilder.c(60L, timeUnit);
                    sg.u_2 client = new sg.u_2(clientBuilder);
                    // Status replies go to TaskResponseCallback mode 0, which decides whether to
                    // poll again or start a mode 1 run.
                    sg.x_2.d(client, hubTaskClient.buildSignedGet("api/client/hub/tasks/status?taskId=" + this.taskId + "&requestId=" + this.requestId)).b(new TaskResponseCallback(0, this));
                    return;
                } catch (Exception e) {
                    this.activity.onTaskFailed();
                    return;
                }
            default:
                try {
                    HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
                    sg.t_2 clientBuilder = new sg.t_2();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.a(60L, timeUnit);
                    clientBuilder.b(60L, timeUnit);
                    clientBuilder.c(60L, timeUnit);
                    sg.u_2 client = new sg.u_2(clientBuilder);
                    // Result replies go to AiTaskCallback mode 20.
                    sg.x_2.d(client, hubTaskClient.buildSignedGet("api/client/hub/tasks/result?taskId=" + this.taskId + "&requestId=" + this.requestId)).b(new AiTaskCallback(20, this));
                    return;
                } catch (Exception e) {
                    this.activity.onTaskFailed();
                    return;
                }
        }
    }
}
