/*
 * Measures like a normal puzzle view, then trims one side so the size matches the width-to-height
 * ratio in ratio. setRatio stores the ratio and re-applies centered layout params, which makes
 * onMeasure run again.
 */
package com.telvivo.photolib.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioPuzzleView extends PuzzleView {
    /**
     * Target width divided by height. Zero skips the trimming, so the size from super.onMeasure
     * stands.
     */
    public float ratio;

    public RatioPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRatio() {
        return this.ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float currentRatio = (((float) width) * 1.0f) / ((float) height);
        float ratio2 = this.ratio;
        // Keep the side that limits the target ratio and derive the other side from it
        int dst = currentRatio <= ratio2 ? width : height;
        if (((double) ratio2) != 0.0d) {
            if (currentRatio <= ratio2) {
                // Example: measured 1000 by 800 with ratio 1.5 gives 1.25, so width stays 1000 and
                // height becomes round(1000 / 1.5) = 667.
                height = Math.round((((float) dst) * 1.0f) / ratio2);
                width = dst;
            } else if (dst == height) {
                // Example: 1000 by 800 with ratio 1.0 keeps height 800 and sets width to 800.
                width = Math.round(ratio2 * ((float) dst));
                height = dst;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setRatio(float ratio2) {
        this.ratio = ratio2;
        // The cast needs FrameLayout.LayoutParams from the parent. Gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        invalidate();
    }
}
