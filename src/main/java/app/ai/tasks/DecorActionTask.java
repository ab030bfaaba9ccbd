/*
 * Runnable that performs one of two UI actions on a DecorEditFragment, chosen by mode. Mode 0
 * turns off scaling on the activity's decor image view; any other value fades out and hides the
 * fragment's value label.
 */
package app.ai.tasks;

import android.view.View;
import android.view.animation.AlphaAnimation;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import image.beauty.com.imagebeauty.BeautyActivity;

public final class DecorActionTask implements Runnable {
    public final DecorEditFragment owner;
    public final int mode;

    public DecorActionTask(DecorEditFragment decorEditFragment, int mode) {
        this.mode = mode;
        this.owner = decorEditFragment;
    }

    @Override
    public final void run() {
        // enterEditMode posts a mode-0 task, and the fragment's updateTask uses mode 1, which
        // falls through to default.
        switch (mode) {
            case 0:
                BeautyActivity beautyActivity = owner.activity;
                // Both null checks make the task do nothing once the fragment's activity reference
                // has been cleared, as i0 does.
                if (beautyActivity != null) {
                    ImageViewTouch imageViewTouch = beautyActivity.decorImageView;
                    if (imageViewTouch != null) {
                        imageViewTouch.setScaleEnabled(false);
                    }
                }
                return;
            default:
                // Fades out the value label
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                // Opacity drops from full to none over 500 ms.
                alphaAnimation.setDuration(500L);
                View view = owner.valueLabel;
                if (view != null) {
                    view.startAnimation(alphaAnimation);
                    owner.valueLabel.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
