package app.ai.enhance;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.ai.AiContentReportActivity;

import app.core.ActivityLauncher;
import app.core.ToastHelper;
import app.window.ToastUtils;

/**
 * One listener serves three buttons of the face swap screen, chosen by mode: 0 closes the screen,
 * 1 reports the result's content, any other value saves a shown result or, for AI Prime members,
 * picks the face photo (request 516); others are sent to the AI Prime offers.
 */
public final class SwapFaceClickListener implements View.OnClickListener {
    public final AISwapFaceActivity activity;
    public final int mode;

    public SwapFaceClickListener(AISwapFaceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                activity.finish();
                activity.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                activity.startActivity(new Intent(activity, AiContentReportActivity.class));
                activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            default:
                if (activity.compareButton.getVisibility() == View.VISIBLE && activity.resultBitmap != null) {
                    EnhanceActivityClickListener.saveResult(activity, activity.resultBitmap);
                } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_week", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_ai_prime_month", false)) {
                    if (ConfigUtils.isNetworkAvailable(activity)) {
                        // After an outfit switch the button reads "Generate": the photo already
                        // chosen is sent again with the new outfit.
                        if (activity.selectedPath != null && "Generate".contentEquals(activity.generateButton.getText())) {
                            ToastHelper.show(activity, ConfigUtils.decodeBitmap(activity, activity.selectedPath));
                            new Thread(new SwapFaceUploadTask(activity, 1)).start();
                            return;
                        }
                        ActivityLauncher.start(activity, 516);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                        return;
                    }
                    ToastUtils.makeText(activity, "No network", 1).show();
                } else {
                    activity.sendBroadcast(new Intent("show_ai_prime_view").setPackage(activity.getPackageName()));
                }
                return;
        }
    }
}
