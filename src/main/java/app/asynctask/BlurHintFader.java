/*
 * Runnable whose job is picked by the constructor's mode: 0 fades out and hides the activity's
 * value label, and any other value clicks the activity's click target when one is set.
 */
package app.asynctask;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bramerel.blur.BlurActivity;

public final class BlurHintFader implements Runnable {
    public final int mode;

    public final BlurActivity activity;

    public BlurHintFader(BlurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void run() {
        BlurActivity blurActivity;


        switch (this.mode) {
            case 0:

                blurActivity = this.activity;
                Animation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(500L);
                blurActivity.valueLabel.startAnimation(animation);
                // GONE is set at once while the fade still plays; the seek bar listener checks for
                // GONE to decide when to show the label again.
                blurActivity.valueLabel.setVisibility(View.GONE);
                return;
        }
        BlurActivity blurActivity1 = this.activity;
        if (blurActivity1.clickTarget != null) {
            blurActivity1.clickTarget.performClick();
        }
    }
}
