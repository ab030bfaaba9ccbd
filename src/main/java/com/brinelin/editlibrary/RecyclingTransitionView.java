package com.brinelin.editlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.x.R;

/**
 * The "downloading" mark of the shop rows: two arrows in one frame. While a pack downloads, the
 * adapters start firstAnimation on firstView and secondAnimation on secondView, so the first
 * arrow slides out below while the second slides in from above, over and over.
 */
public class RecyclingTransitionView extends FrameLayout {
    public final ImageView firstView;
    public final ImageView secondView;
    public final Animation firstAnimation;
    public final Animation secondAnimation;

    public RecyclingTransitionView(Context context) {
        this(context, null);
    }

    public RecyclingTransitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstView = new ImageView(context);
        secondView = new ImageView(context);
        firstView.setImageResource(R.drawable.ic_filter_store_download);
        secondView.setImageResource(R.drawable.ic_filter_store_download);
        addView(firstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        firstAnimation = slide(0f, 1f);
        secondAnimation = slide(-1f, 0f);
    }

    /** A vertical slide by the view's own height, repeated until cleared. */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(800L);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
