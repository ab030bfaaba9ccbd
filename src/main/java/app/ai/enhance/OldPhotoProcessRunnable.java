package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.AIOldPhotoImageActivity;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import emoji.HubTaskClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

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
            JSONObject body = new JSONObject();
            body.put("fileName", new File(this.path).getName());
            body.put("contentType", "image/jpeg");
            String json = body.toString();
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            okhttp3.OkHttpClient client = clientBuilder.build();
            JSONObject data;
            try (okhttp3.Response response = client.newCall(hubTaskClient.buildSignedPost(okhttp3.RequestBody.create(json, ReportHelper.mediaType), json)).execute()) {
                data = new JSONObject(response.body().string()).getJSONObject("data");
            }
            this.activity.originalPath = data.getString("public_url");
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(data.getString("upload_url"));
            requestBuilder.method("PUT", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new File(this.path)));
            requestBuilder.header("Content-Type", "image/jpeg");
            // AiTaskCallback kind 8 only carries this run, which the old-photo branch reads.
            client.newCall(requestBuilder.build()).enqueue(new ActionHandler(29, new AiTaskCallback(8, this)));
        } catch (Exception e) {
            this.activity.postToUiThread();
        }
    }
}
