/*
 * Animator listener for the bottom panel of LandeTixActivity. Mode 0 makes the panel visible when
 * the animation starts, so a slide-in is seen from its first frame. Mode 1 sets the panel to GONE
 * when the animation ends, so a slide-out plays fully first. ProductionClickListener uses mode 0
 * for its slide-up.
 */
package app.gallery.production;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.editimagesingleselector.LandeTixActivity;

/**
 * Listener that shows the bottom panel when its show animation starts (mode 0)
 * or hides it when its hide animation ends (mode 1).
 */
public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final LandeTixActivity activity;

    public ViewVisibilityAnimatorListener(LandeTixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only mode 0 acts here; every other mode just calls super.
     */
    @Override public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                super.onAnimationStart(animation);
                activity.bottomPanel.setVisibility(View.VISIBLE);
                break;

            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    /**
     * Only mode 1 acts here; every other mode just calls super.
     */
    @Override public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animation);
                activity.bottomPanel.setVisibility(View.GONE);
                break;

            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
