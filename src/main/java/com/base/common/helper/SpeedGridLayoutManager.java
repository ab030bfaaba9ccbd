/*
 * Grid whose smoothScrollToPosition uses a scroller with a tunable speed instead of the default
 * one.
 */
package com.base.common.helper;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose smooth scrolls take speedFactor milliseconds per density-independent
 * pixel, like SpeedLinearLayoutManager.
 */
public class SpeedGridLayoutManager extends GridLayoutManager {
    /**
     * Milliseconds per dp; a larger value scrolls more slowly.
     */
    public float speedFactor = 0.8f;

    public SpeedGridLayoutManager(int spanCount, int orientation) {
        super(null, spanCount, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts milliseconds per dp into milliseconds per pixel. At density 3, 0.8 / 3
                // ≈ 0.27 ms per pixel, so 1000 px take about 267 ms.
                return speedFactor / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
