package app.ai.enhance;

import android.util.Base64;

import com.ss.camera.ai.ImageExpandActivity;

import emoji.HubTaskClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Asks the AI server where to upload the photo of the image expand screen; the reply (upload and
 * public address) goes to {@link TaskResponseCallback} mode 6, which uploads the file.
 */
public final class UploadImageTask implements Runnable {
    public final ExpandClickListener holder;

    public UploadImageTask(ExpandClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ImageExpandActivity activity = holder.activity;
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            JSONObject body = new JSONObject();
            body.put("fileName", new File(activity.imagePath).getName());
            body.put("contentType", activity.mimeType);
            String json = body.toString();
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.build().newCall(hubTaskClient.buildSignedPost(okhttp3.RequestBody.create(json, ReportHelper.mediaType), json)).enqueue(new TaskResponseCallback(6, this));
        } catch (Exception e) {
            activity.onTaskFailed();
        }
    }
}
