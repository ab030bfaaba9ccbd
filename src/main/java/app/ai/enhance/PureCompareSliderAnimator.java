/*
 * Copies a running ValueAnimator's Float value into the slider's position and redraws the slider
 * on each frame. Both mode values do the same work, so mode only tells instances apart.
 */
package app.ai.enhance;

import android.animation.ValueAnimator;

import com.ss.camera.ai.PureCompareSliderView;

public final class PureCompareSliderAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PureCompareSliderView slider;

    public PureCompareSliderAnimator(PureCompareSliderView view, int i) {
        this.mode = i;
        this.slider = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // The cast assumes the animator produces floats; an int animator would throw
                // ClassCastException here.
                this.slider.position = (Float) valueAnimator.getAnimatedValue();
                this.slider.invalidate();
                return;
            default:
                this.slider.position = (Float) valueAnimator.getAnimatedValue();
                this.slider.invalidate();
                return;
        }
    }
}
