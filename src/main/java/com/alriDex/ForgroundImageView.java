/*
 * A zoomable, pannable image view built on ImageViewTouch that does not let the picture rest below
 * its minimum scale. init replaces the base setup with its own scale and gesture detectors, taken
 * from two overridable factory methods. onTouchEvent passes every event to the scale detector and,
 * when no pinch is running, to the gesture detector. When the finger lifts it springs the image
 * back to minimum scale, and a finished zoom animation gets the same correction.
 */
package com.alriDex;

import backdrop.DoubleTapListener;
import backdrop.FlingListener;
import backdrop.SingleTapListener;
import app.gesture.GestureDispatcher;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ForgroundImageView extends ImageViewTouch {
    public static final int DEFAULT_VALUE = 0;
    public ScaleGestureDetector.OnScaleGestureListener scaleListener;
    public GestureDetector.OnGestureListener gestureListener;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public int touchMode;
    public float doubleTapScale;
    public boolean doubleTapEnabled = true;
    public boolean scaleEnabled = true;
    public boolean scrollEnabled = true;
    /** Direction of the next double tap: 1 steps the zoom in, -1 goes back to 1. */
    public int doubleTapDirection = 1;

    public ForgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDrawableChanged(Drawable drawable) {
        super.onDrawableChanged(drawable);
        // Recomputed for each new drawable as a third of the maximum scale, so a maximum of 6
        // gives a double-tap scale of 2.
        doubleTapScale = getMaxScale() / 3.0F;

    }

    @Override
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.MATRIX);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int touchSlop = configuration.getScaledTouchSlop();
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);
        touchMode = 1;
    }

    @Override
    public final void onZoomAnimationCompleted(float scale) {
        // If a zoom animation ends below the minimum, say at 0.8 with a minimum of 1, the image
        // snaps back to the minimum about the view centre in 50 ms.
        if (scale < getMinScale()) {
            float centerX = getMinScale();
            PointF point = getCenter();
            zoomTo(centerX, point.x, point.y, 50L);
        }

    }

    /** Marks the zoom as the user's own, so a new layout keeps it. */
    public void setUserScaled() {
        mUserScaled = true;
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY, long durationMs) {
        super.zoomTo(scale, centerX, centerY, durationMs);
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public void setDoubleTapEnabled(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    public void setFlingListener(FlingListener flingListener) {
    }

    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
    }

    public void setSingleTapListener(SingleTapListener singleTapListener) {
    }

    /**
     * Turning scaling off also turns double tap off, and either flag being off makes onTouchEvent
     * return false.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        this.setDoubleTapEnabled(scaleEnabled);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The gesture detector sees events only while no pinch is in progress, so a two-finger
        // scale does not also count as a scroll or tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        int action = event.getAction();
        // Masked action 1 is ACTION_UP: lifting the last finger below minimum scale animates back
        // over 500 ms.
        switch (action & 255) {
            case 1:
                if (getScale() < getMinScale()) {
                    float centerX = getMinScale();
                    PointF point = getCenter();
                    zoomTo(centerX, point.x, point.y, 500L);
                }
        }
        // Reports the event as handled only while both scaling and double tap are on. Returning
        // false for ACTION_DOWN means the view receives no further events of that gesture.
        boolean handled = true;
        if (!scaleEnabled || !doubleTapEnabled) {
            handled = false;
        }

        return handled;
    }

    /**
     * Factory hooks read by init, so a subclass can supply other listeners by overriding them.
     */
    public ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    public GestureDetector.OnGestureListener getGestureListener() {
        return new GestureDispatcher(7, this);
    }
}
