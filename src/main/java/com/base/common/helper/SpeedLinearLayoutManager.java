/*
 * Linear layout manager that hands every smooth scroll to a CornerSize scroller built from this
 * manager, and that swallows any exception thrown during a layout pass. Each constructor scales
 * speedFactor by the screen density.
 */
package com.base.common.helper;

import aa.CornerSize;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedLinearLayoutManager extends LinearLayoutManager {
    // smooth scroll speed, scaled by the screen density
    public float speedFactor = 0.8f;
    /**
     * Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
     */
    public SpeedLinearLayoutManager(Context context) {
        super(context, 1, false);
        // For example, a density of 2.0 gives 0.8 × 2.0 = 1.6; the same formula is repeated in
        // every constructor.
        this.speedFactor = 0.8f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // The scroller receives this manager, the RecyclerView's context and the value 5; the
        // target position must be set before startSmoothScroll.
        RecyclerView.SmoothScroller linearSmoothScroller = new CornerSize(this,recyclerView.getContext(), 5);
        linearSmoothScroller.setTargetPosition(i);
        startSmoothScroll(linearSmoothScroller);
    }
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (Exception e)
        {
            // layout errors are ignored
        }
    }

    public SpeedLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.speedFactor = 0.8f * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
     */
    public SpeedLinearLayoutManager(Context context, int i) {
        super(context, 0, false);
        this.speedFactor = 0.8f * context.getResources().getDisplayMetrics().density;
    }


}
