/*
 * Applies each animated value as a horizontal scroll step on a RecyclerView, rightward in mode 0
 * and leftward otherwise. Each frame scrolls by the current value, not a difference, so values 10,
 * 20 and 30 move the list 60 pixels. The value must be an Integer.
 */
package app.camera.listeners2;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final RecyclerView recyclerView;

    public ScrollAnimatorListener(RecyclerView recyclerView, int mode) {
        this.mode  = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode){
            case 0:
            {
                int value = (int) animation.getAnimatedValue();
                recyclerView.scrollBy(value, 0);
            }
            break;
            default:{

                int value = -(int) animation.getAnimatedValue();
                recyclerView.scrollBy(value, 0);
            }
            break;

        }
    }
}
