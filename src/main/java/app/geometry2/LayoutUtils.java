/*
 * Static helpers that place content in the viewport with Gravity.apply, reading viewport size,
 * gravity and an optional area size from GestureSettings. They share static scratch Rect, RectF
 * and Matrix objects instead of allocating. Calls must therefore not overlap across threads, and
 * results held in the scratch rects last only until the next call.
 */
package app.geometry2;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import gesture.GestureSettings;

public abstract class LayoutUtils {
    public static final Matrix tempMatrix = new Matrix();
    public static final RectF tempRectF = new RectF();
    public static final Rect tempRect = new Rect();
    public static final Rect tempRectOut = new Rect();

    public static void placeGravityPoint(GestureSettings gestureSettings, Point point) {
        Rect areaRect = tempRectOut;
        // The area lands in tempRectOut because applyGravity fills tempRect with the viewport, and
        // tempRect is then reused for the output.
        applyGravity(gestureSettings, areaRect);
        Rect rect = tempRect;
        // Placing a 0x0 object gives the gravity anchor: with CENTER and an area of 0,0,100,60 the
        // point is (50,30).
        Gravity.apply(gestureSettings.gravity, 0, 0, areaRect, rect);
        point.set(rect.left, rect.top);
    }

    public static void applyGravityWithMatrix(Matrix matrix, GestureSettings settings, Rect rect) {
        RectF rectF = tempRectF;
        rectF.set(0.0f, 0.0f, settings.imageWidth, settings.imageHeight);
        // mapRect yields axis-aligned bounds, so a 100x50 image rotated 90 degrees is placed as
        // 50x100.
        matrix.mapRect(rectF);
        int width = Math.round(rectF.width());
        int height = Math.round(rectF.height());
        int viewportWidth = settings.viewportWidth;
        int viewportHeight = settings.viewportHeight;
        Rect viewportRect = tempRect;
        viewportRect.set(0, 0, viewportWidth, viewportHeight);
        Gravity.apply(settings.gravity, width, height, viewportRect, rect);
    }

    public static void applyGravity(GestureSettings gestureSettings, Rect rect) {
        int viewportWidth = gestureSettings.viewportWidth;
        int viewportHeight = gestureSettings.viewportHeight;
        Rect viewportRect = tempRect;
        viewportRect.set(0, 0, viewportWidth, viewportHeight);
        int gravity = gestureSettings.gravity;
        boolean areaSpecified = gestureSettings.areaSpecified;
        // Without a specified area the whole viewport is used
        Gravity.apply(gravity, areaSpecified ? gestureSettings.areaWidth : gestureSettings.viewportWidth, areaSpecified ? gestureSettings.areaHeight : gestureSettings.viewportHeight, viewportRect, rect);
    }
}
