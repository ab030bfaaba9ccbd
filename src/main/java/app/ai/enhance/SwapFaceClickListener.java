package app.ai.enhance;

import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.ai.AISwapFaceActivity;

import app.core.ActivityLauncher;
import app.core.ToastHelper;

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
        EnhanceActivityClickListener.onClick(activity, mode, activity.compareButton, activity.resultBitmap, () -> {
            // After an outfit switch the button reads "Generate": the photo already chosen is
            // sent again with the new outfit.
            if (activity.selectedPath != null && "Generate".contentEquals(activity.generateButton.getText())) {
                ToastHelper.show(activity, ConfigUtils.decodeBitmap(activity, activity.selectedPath));
                new Thread(new SwapFaceUploadTask(activity, 1)).start();
                return;
            }
            ActivityLauncher.start(activity, 516);
            activity.overridePendingTransition(R.anim.activity_in, 0);
        });
    }
}
