/*
 * Lets the content of a frame be panned and zoomed. A TransformHost reads the raw touches and the
 * view size. Children are drawn through viewMatrix and receive touches mapped through
 * inverseViewMatrix. The class reads both matrices but writes neither, so children hit-test
 * correctly only while inverseViewMatrix stays the inverse of viewMatrix.
 */
package com.jalrevik.gesture.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import gesture.matrix.GestureDispatcher;

import transform.TransformHost;

/**
 * A frame whose content can be panned and zoomed with the fingers: it draws its children through
 * viewMatrix and hands them touch events mapped back through inverseViewMatrix.
 */
public class GestureFrameLayout extends FrameLayout implements app.decor3.GestureZoomHost {
    public final Matrix viewMatrix = new Matrix();
    public final Matrix inverseViewMatrix = new Matrix();
    private final TransformHost controller;

    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new TransformHost(this);
        controller.addDispatcher(new GestureDispatcher(1, this));
    }

    public TransformHost getController() {
        return controller;
    }

    /** The zoom of viewMatrix. */
    @Override
    public float getGestureZoom() {
        float[] values = new float[9];
        viewMatrix.getValues(values);
        // Returns the length of the transformed x axis, so rotation does not change the result. A
        // scale of 2 rotated 90 degrees gives scaleX 0 and skewY 2, hence 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.settings.viewWidth = w;
        controller.settings.viewHeight = h;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The controller sees the event in the frame's own coordinates. Only a copy is mapped into
        // content coordinates for the children, and the copy is recycled because obtain() took it
        // from the pool.
        boolean handled = controller.onTouch(event);
        MotionEvent mapped = MotionEvent.obtain(event);
        mapped.transform(inverseViewMatrix);
        handled |= super.dispatchTouchEvent(mapped);
        mapped.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save/restore keeps the matrix from applying to anything drawn after the children.
        canvas.save();
        canvas.concat(viewMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
