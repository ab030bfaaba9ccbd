package com.base.common.UI.RateStar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.camera.x.R;

import app.ui.listeners2.RateStarAnimatorListener;
import support.BeautyItemListener;

/**
 * A row of starCount stars. Tapping a star picks that many stars: every star pulses in turn, and
 * when the last one is done the listener is told the rating.
 */
public class RateStarView extends LinearLayout {
    public final int starCount = 5;
    public boolean isAnimating;
    /**
     * The stars picked by the last tap, 1 to starCount.
     */
    public int rating;
    public BeautyItemListener listener;

    public RateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < starCount; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.camera2_star);
            star.setAlpha(0.3f);
            star.setOnClickListener(v -> rate(stars));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    public void setOnRateStarListener(BeautyItemListener listener) {
        this.listener = listener;
    }

    /**
     * Lights the first {@code stars} stars and pulses them all, one after another; a tap while
     * they pulse is ignored.
     */
    public void rate(int stars) {
        if (isAnimating) {
            return;
        }
        rating = stars;
        for (int i = 0; i < starCount; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setAlpha(i < stars ? 1.0f : 0.3f);
            ObjectAnimator pulse = ObjectAnimator.ofFloat(star, "scaleX", 1.0f, 1.3f, 1.0f);
            pulse.setDuration(150L);
            pulse.setStartDelay(i * 100L);
            pulse.addListener(new RateStarAnimatorListener(this, i));
            pulse.start();
        }
    }
}
