package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AISwapFaceActivity;

import emoji.HubTaskClient;



/**
 * Work of the face swap screen. Mode 0 shows its work area once it is laid out; mode 1 asks the AI
 * server where to upload the chosen photo (selectedPath), and the reply (upload and public
 * address) goes to {@link TaskResponseCallback} mode 2, which uploads the file.
 */
public final class SwapFaceUploadTask implements Runnable {
    public final AISwapFaceActivity activity;
    public final int mode;

    public SwapFaceUploadTask(AISwapFaceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // The work area, hidden behind the spinner in onCreate, is shown.
            activity.imageView.setVisibility(android.view.View.VISIBLE);
            activity.loadingView.stop();
            activity.loadingView.setVisibility(android.view.View.GONE);
            return;
        }
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.imagelab.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            hubTaskClient.uploadAddressCall(activity.selectedPath).enqueue(new TaskResponseCallback(2, this));
        } catch (Exception e) {
            activity.runTaskOnUiThread();
        }
    }
}
