package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AIOldPhotoImageActivity;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import emoji.HubTaskClient;

import java.io.File;

import org.json.JSONObject;

/**
 * Work of the old-photo screen, on a worker thread: asks the AI server where to upload the photo
 * at {@code path}, keeps its public address as the activity's originalPath and uploads it; the
 * upload's reply goes to {@link ActionHandler}'s old-photo branch, which creates the task.
 */
public final class OldPhotoProcessRunnable implements Runnable {
    public final AIOldPhotoImageActivity activity;
    public final String path;

    public OldPhotoProcessRunnable(AIOldPhotoImageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.service.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            JSONObject data;
            try (okhttp3.Response response = hubTaskClient.uploadAddressCall(this.path).execute()) {
                data = new JSONObject(response.body().string()).getJSONObject("data");
            }
            this.activity.originalPath = data.getString("public_url");
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(data.getString("upload_url"));
            requestBuilder.method("PUT", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new File(this.path)));
            requestBuilder.header("Content-Type", "image/jpeg");
            // AiTaskCallback kind 8 only carries this run, which the old-photo branch reads.
            HubTaskClient.uploadClient.newCall(requestBuilder.build()).enqueue(new ActionHandler(29, new AiTaskCallback(8, this)));
        } catch (Exception e) {
            this.activity.postToUiThread();
        }
    }
}
