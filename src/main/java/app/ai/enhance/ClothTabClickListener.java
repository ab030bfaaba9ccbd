package app.ai.enhance;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.ss.camera.ai.AIClothImageActivity;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import app.splash.DispatchRunnable;
import app.window.ToastUtils;
import emoji.HubTaskClient;

import java.io.File;

import org.json.JSONObject;

/**
 * Starts the outfit task of the AI outfit screen from its generate button: AI Prime members get
 * the loading dialog and, on a worker thread, the user's photo (imagePath) uploaded as personImage
 * with the chosen outfit as clothingImage; the upload's reply goes to {@link ActionHandler} kind
 * 25, which creates the task. Others are sent to the AI Prime offers. The upload and task
 * callbacks reach the screen through this listener.
 */
public final class ClothTabClickListener implements View.OnClickListener, Runnable {
    public final AIClothImageActivity activity;

    public ClothTabClickListener(AIClothImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_week", false) && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_month", false)) {
            activity.sendBroadcast(new Intent("show_ai_prime_view").setPackage(activity.getPackageName()));
            return;
        }
        if (!ConfigUtils.isNetworkAvailable(activity)) {
            ToastUtils.makeText(activity, "No network", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.imagePath == null) {
            return;
        }
        activity.clothingImage = activity.clothImages[activity.selectedIndex];
        new ClothMessageRunnable(activity, "AI magic generating...").run();
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            HubTaskClient hubTaskClient = new HubTaskClient("https://api.service.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0));
            JSONObject data;
            try (okhttp3.Response response = hubTaskClient.uploadAddressCall(activity.imagePath).execute()) {
                data = new JSONObject(response.body().string()).getJSONObject("data");
            }
            activity.personImage = data.getString("public_url");
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(data.getString("upload_url"));
            requestBuilder.method("PUT", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new File(activity.imagePath)));
            requestBuilder.header("Content-Type", "image/jpeg");
            // The DispatchRunnable and AiTaskCallback only carry this listener, which kind 25
            // reads.
            HubTaskClient.uploadClient.newCall(requestBuilder.build()).enqueue(new ActionHandler(25, new AiTaskCallback(8, new DispatchRunnable(0, this))));
        } catch (Exception e) {
            activity.onTaskFailed();
        }
    }
}
