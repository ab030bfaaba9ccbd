package app.ai.enhance;

import android.widget.Toast;
import com.ss.camera.ai.AIEnhanceImageActivity;

import app.ai.tasks.ActionHandler;
import app.core.ToastHelper;
import app.window.ToastUtils;

/**
 * Work of the AI enhance screen. Made without a path it is the failure path, run on the UI
 * thread: the progress closes, the user is told and the screen goes back to its idle state. Made
 * with the path of the chosen photo it asks the AI server where to upload that photo; the reply
 * (upload and public address) goes to {@link ActionHandler} kind 27, which uploads the file.
 */
public final class UploadTask implements Runnable {
    public final AIEnhanceImageActivity activity;
    public final String path;

    public UploadTask(AIEnhanceImageActivity activity) {
        this(activity, null);
    }

    public UploadTask(AIEnhanceImageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (path == null) {
            ToastHelper.dismiss();
            ToastUtils.makeText(activity, "Generation failed, please try again", Toast.LENGTH_LONG).show();
            activity.resetViews();
            return;
        }
        try {
            // Kind 27 reads the file to send from statusText and its content type from resultPath.
            activity.statusText = path;
            activity.resultPath = "image/jpeg";
            HubCalls.signer("https://api.service.example/").uploadAddressCall(path).enqueue(new ActionHandler(27, this));
        } catch (Exception e) {
            activity.runTaskOnUiThread();
        }
    }
}
