package app.pinch;

import android.animation.ValueAnimator;

import com.base.common.imageanim.PinchImageView;

/**
 * Keeps a flung image moving: each frame it is moved by the velocity (pixels per frame), which
 * then slows by a tenth; it stops when the image meets its edges or the speed falls below one
 * pixel.
 */
public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final PinchImageView view;
    private float velocityX;
    private float velocityY;

    public FlingAnimator(PinchImageView view, float velocityX, float velocityY) {
        this.view = view;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        setFloatValues(0.0F, 1.0F);
        setDuration(1000000L);
        addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        boolean moved = view.scrollImage(velocityX, velocityY);
        velocityX *= 0.9F;
        velocityY *= 0.9F;
        if (!moved || (Math.abs(velocityX) < 1.0F && Math.abs(velocityY) < 1.0F)) {
            animation.cancel();
        }
    }
}
