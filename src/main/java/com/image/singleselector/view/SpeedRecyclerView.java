package com.image.singleselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list the photo pages are swiped through.
 */
public class SpeedRecyclerView extends RecyclerView {
    /** Cleared while a page is zoomed in by a double tap, so the pages stop swiping. */
    public boolean doubleTapEnabled = true;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return doubleTapEnabled && super.onInterceptTouchEvent(event);
    }
}
