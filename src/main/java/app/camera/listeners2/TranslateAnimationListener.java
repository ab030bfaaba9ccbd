/*
 * When an animation on targetView ends, starts a 500 ms vertical slide back to the view's resting
 * place. Direction 0 starts distance pixels below and any other value starts distance pixels
 * above. The start and repeat callbacks do nothing.
 */
package app.camera.listeners2;

import android.view.animation.Animation;

public final class TranslateAnimationListener implements android.view.animation.Animation.AnimationListener {
    public final int direction;
    public final int distance;
    public final android.view.View targetView;

    public TranslateAnimationListener(android.view.View targetView, int distance, int direction) {
        this.direction = direction;
        this.distance = distance;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (direction) {
            case 0:
            case 1:
            default:
            case 2:
            case 3:
        }
    }

    private final void animationHookA(Animation animation) {
    }

    private final void animationHookB(Animation animation) {
    }

    private final void animationHookC(Animation animation) {
    }

    private final void animationHookD(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (direction) {
            case 0:
                // For example, with distance 100 the view is drawn 100 px lower and moves up to 0.
                // The new animation has no listener attached, so it does not call back into this
                // class.
                android.view.animation.TranslateAnimation fromBelow = new android.view.animation.TranslateAnimation(0.0F, 0.0F, this.distance, 0.0F);
                fromBelow.setDuration(500L);
                this.targetView.startAnimation(fromBelow);
                return;
            default:
                // The same slide from the other side: distance 100 starts the view 100 px higher,
                // at -100, and moves it down to 0.
                android.view.animation.TranslateAnimation fromAbove = new android.view.animation.TranslateAnimation(0.0F, 0.0F, -this.distance, 0.0F);
                fromAbove.setDuration(500L);
                this.targetView.startAnimation((android.view.animation.Animation) fromAbove);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (direction) {
            case 0:
            default:
            case 1:
            case 2:
            case 3:
        }
    }

}
