package app.ai.enhance;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.ss.camera.ai.ImageExpandActivity;

import app.window.ToastUtils;

/**
 * Generate button of the image expand screen: saves a shown result or, for AI Prime members, shows
 * the running layout and uploads the photo on a worker thread ({@link UploadImageTask}); others
 * are sent to the AI Prime offers.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final ImageExpandActivity activity;

    public ExpandClickListener(ImageExpandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultLayout.getVisibility() == View.VISIBLE && activity.resultBitmap != null) {
            EnhanceActivityClickListener.saveResult(activity, activity.resultBitmap);
        } else if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_week", false) && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_month", false)) {
            activity.sendBroadcast(new Intent("show_ai_prime_view").setPackage(activity.getPackageName()));
        } else if (!ConfigUtils.isNetworkAvailable(activity)) {
            ToastUtils.makeText(activity, "No network", Toast.LENGTH_LONG).show();
        } else if (activity.imagePath != null) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            new Thread(new UploadImageTask(this)).start();
        }
    }
}
