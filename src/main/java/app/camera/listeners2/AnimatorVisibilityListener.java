/*
 * Hides a text view once an animation finishes, and acts as the listener passed to an Animator.
 * The mode is fixed at construction and checked in each callback. In the end callback, mode 0 and
 * every other mode set the view to GONE. The start, cancel and repeat callbacks take no action.
 */
package app.camera.listeners2;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

public final class AnimatorVisibilityListener implements Animator.AnimatorListener {
    /**
     * Selects the branch taken in each callback; it is final, so one listener keeps a single
     * behaviour.
     */
    public final int mode;
    public final TextView view;

    public AnimatorVisibilityListener(TextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private void onCancelFirst(Animator animation) {

    }

    private void onCancelOther(Animator animation) {

    }

    private void onRepeatFirst(Animator animation) {

    }

    private void onRepeatOther(Animator animation) {

    }

    private void onStartFirst(Animator animation) {

    }

    private void onStartOther(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            default: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0: {
                this.view.setVisibility(View.GONE);
                break;
            }

            default: {
                this.view.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            default: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.mode) {
            default: {
                break;
            }
        }
    }
}
