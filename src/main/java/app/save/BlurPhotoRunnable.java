/*
 * A Runnable for two UI actions in the blur editor, chosen by mode. Mode 0 shows the saving
 * dialog. Any other mode fades out the progress text and hides it.
 */
package app.save;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import image.beauty.com.colordemo.BlurPhotoActivity;

public final class BlurPhotoRunnable implements Runnable {

    public final int mode;
    public final BlurPhotoActivity activity;


    public BlurPhotoRunnable(BlurPhotoActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.savingDialog.show();
                break;
            default:
                // The alpha goes from 1 to 0 over 500 ms. The view is set to GONE right after the
                // animation starts, in the same call.
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(500L);
                // The progress text may be absent, so the fade and hide are skipped when it is
                // null.
                if (activity.progressText != null) {
                    activity.progressText.startAnimation(animation);
                    activity.progressText.setVisibility(View.GONE);
                }
                break;
        }

    }


}
