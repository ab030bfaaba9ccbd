/*
 * Runnable for LandeTixActivity whose mode picks the work. Mode 0 moves the bottom panel down by
 * its own height without animation and marks it GONE. Any other mode fades the hint view out over
 * 300 ms, but only while isHintVisible is set.
 */
package app.gallery.production;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanbetec.editimagesingleselector.LandeTixActivity;

/**
 * Task that either moves the bottom panel of {@link LandeTixActivity} out of sight
 * or fades out its hint view.
 */
public final class HideViewTask implements Runnable {
    public final int mode;
    public final LandeTixActivity activity;

    public HideViewTask(LandeTixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void run() {
        switch (mode) {
            case 0:
                // Translating by the panel's height places it just below its laid-out position,
                // which is where the slide-up animation starts.
                activity.bottomPanel.setTranslationY(activity.bottomPanel.getHeight());
                activity.bottomPanel.setVisibility(View.GONE);
                break;

            default:
                // If the hint is already hidden, the run does nothing, so repeated runs do not
                // restart the fade.
                if (activity.isHintVisible) {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.hintView, "alpha", 1f, 0f)
                            .setDuration(300);
                    fadeOut.start();

                    // The flag is cleared as soon as the fade starts, not when it ends. The view
                    // stays visible at alpha 0.
                    activity.isHintVisible = false;
                }
                break;
        }
    }
}
