package app.ai.enhance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AiContentReportActivity;

import app.core.ActivityLauncher;
import app.window.ToastUtils;

/**
 * One listener serves three buttons of the enhance screen, chosen by mode: 0 closes the screen, 1
 * reports the result's content, any other value saves a shown result or, for AI Prime members,
 * picks the photo to enhance (request 514); others are sent to the AI Prime offers.
 */
public final class EnhanceActivityClickListener implements View.OnClickListener {
    public final AIEnhanceImageActivity activity;
    public final int mode;

    public EnhanceActivityClickListener(AIEnhanceImageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        onClick(activity, mode, activity.compareButton, activity.resultBitmap, () -> {
            ActivityLauncher.start(activity, 514);
            activity.overridePendingTransition(R.anim.activity_in, 0);
        });
    }

    /**
     * A click on one of the three buttons of an AI result screen, by mode: 0 closes the screen, 1
     * reports the result's content, any other value saves resultBitmap while compareButton shows
     * or, for AI Prime members with a network, runs pick; others are sent to the AI Prime offers.
     */
    static void onClick(Activity activity, int mode, View compareButton, Bitmap resultBitmap, Runnable pick) {
        switch (mode) {
            case 0:
                activity.finish();
                activity.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                activity.startActivity(new Intent(activity, AiContentReportActivity.class));
                activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            default:
                if (compareButton.getVisibility() == View.VISIBLE && resultBitmap != null) {
                    saveResult(activity, resultBitmap);
                } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_week", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_month", false)) {
                    if (ConfigUtils.isNetworkAvailable(activity)) {
                        pick.run();
                        return;
                    }
                    ToastUtils.makeText(activity, "No network", Toast.LENGTH_LONG).show();
                } else {
                    activity.sendBroadcast(new Intent("show_ai_prime_view").setPackage(activity.getPackageName()));
                }
                return;
        }
    }

    /**
     * Saves an AI result as a PNG under DCIM (the folder ConfigUtils.useCameraFolder() picks) and
     * tells the user.
     */
    public static void saveResult(Activity activity, Bitmap bitmap) {
        String name = "IMG_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date()) + ".png";
        boolean saved = SaveBitmapUtils.savePngToGallery(activity, bitmap, name, ConfigUtils.useCameraFolder() ? "Camera" : "Camera X");
        ToastUtils.makeText(activity, saved ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show();
    }
}
