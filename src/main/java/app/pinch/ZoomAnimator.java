package app.pinch;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.base.common.imageanim.PinchImageView;

/**
 * Moves the pinch view's outer matrix from start to end over 200 ms, value by value.
 */
public final class ZoomAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final PinchImageView view;
    private final float[] start = new float[9];
    private final float[] end = new float[9];
    private final float[] current = new float[9];

    public ZoomAnimator(PinchImageView view, Matrix start, Matrix end) {
        this.view = view;
        // start may be the view's own outer matrix, which this animator changes: copy it now
        start.getValues(this.start);
        end.getValues(this.end);
        setFloatValues(0.0F, 1.0F);
        setDuration(200L);
        addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        for (int i = 0; i < 9; i++) {
            current[i] = start[i] + (end[i] - start[i]) * fraction;
        }
        view.o.setValues(current);
        view.invalidate();
    }
}
