/*
 * Follows an expand task on the thread that runs it. Mode 0 blocks on each status request, so it
 * belongs on a worker thread, and on SUCCESS it runs its mode 1 successor inline on that same
 * thread. A FAILED status, a closing screen or any exception ends in the activity's onTaskFailed.
 */
package app.ai.enhance;

import com.ss.camera.ai.ImageExpandActivity;

import org.json.JSONObject;

/**
 * Follows one image expand task: mode 0 asks its status every 5 seconds until it is done, then
 * runs mode 1, which asks for its result (answered in {@link TaskResponseCallback}'s default mode).
 */
public final class OldPhotoTaskPollRunnable extends HubTaskRunnable {
    public final ImageExpandActivity activity;

    public OldPhotoTaskPollRunnable(ImageExpandActivity activity, String taskId, String requestId, int mode) {
        super(taskId, requestId, mode);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (mode != 0) {
                HubCalls.taskGet("https://api.example/", "result", taskId, requestId).enqueue(new TaskResponseCallback(7, this));
                return;
            }
            while (true) {
                okhttp3.Response response = HubCalls.taskGet("https://api.example/", "status", taskId, requestId).execute();
                String status = new JSONObject(response.body().string()).getString("status");
                response.close();
                if (status.equalsIgnoreCase("SUCCESS")) {
                    new OldPhotoTaskPollRunnable(activity, taskId, requestId, 1).run();
                    return;
                }
                // isFinishing ends the loop once the screen is closing, so polling does not go on
                // after the user leaves.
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
