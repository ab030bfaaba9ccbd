/*
 * Runs one of two end-of-animation actions, chosen by mode: swap the visibility of two views, or
 * in mode 2 install a view as a host's content and fade it in. The two-view constructor takes the
 * mode as given, while the BeautyItemListener constructor always sets mode 2. Start, repeat and
 * cancel callbacks do nothing.
 */
package app.camera.listeners2;

import android.animation.Animator;
import android.view.View;

import beauty.BeautyItemListener;
import ui.ContentHost;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final View view;
    /**
     * Holds the second view in modes 0 and 1, or the BeautyItemListener in mode 2, so its runtime
     * type depends on mode.
     */
    public final Object target;
    public final int mode;
    @Override
    public void onAnimationStart(Animator animation) {
    }

    private void onStartContent(Animator animation) {
    }

    private void onStartStrictSwap(Animator animation) {
    }

    private void onStartSwap(Animator animation) {
    }

    private void onRepeatContent(Animator animation) {
    }

    private void onRepeatStrictSwap(Animator animation) {
    }

    private void onRepeatSwap(Animator animation) {
    }

    private void onCancelContent(Animator animation) {
    }

    private void onCancelStrictSwap(Animator animation) {
    }

    private void onCancelSwap(Animator animation) {
    }

    public AnimationEndListener(View left, View right, int m) {
        this.view = left;
        this.target = right;
        mode = m;
    }

    public AnimationEndListener(BeautyItemListener listener, View view) {
        mode = 2;
        this.target = listener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Mode 0 skips a null view, while mode 1 dereferences both, so in mode 1 both views must
        // be non-null.
        if(mode == 0) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            if (((View) target) != null) {
                ((View) target).setVisibility(View.VISIBLE);
            }
        }else if(mode == 1) {
            view.setVisibility(View.INVISIBLE);
            ((View)target).setVisibility(View.VISIBLE);
        }else {
           // Any mode other than 0 and 1 lands here, so target must be a BeautyItemListener whose
           // delegate is a ContentHost.
           BeautyItemListener listener =  ((BeautyItemListener)target);
           ((ContentHost) listener.delegate).setContentView(view);
           // A zero-duration jump to transparent comes first, so the 200 ms fade always starts
           // from alpha 0.
           view.animate().alpha(0F).setDuration(0).start();
           view.animate().alpha(1.0F).setDuration(200).start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
