/*
 * Positions a rectangle inside the viewport described by GestureSettings, following
 * settings.gravity and using android.view.Gravity.apply. applyGravityWithMatrix sizes that
 * rectangle from the image bounds after a matrix transform. applyGravity sizes it from the
 * configured area, or from the whole viewport. computeGravityPoint calls applyGravity and then
 * reduces the result to a single anchor point. All methods write into the shared static scratch
 * rects, so their contents change with every call.
 */
package app.transform;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import gesture.GestureSettings;

public abstract class GravityUtils {
    public static final Matrix tempMatrix = new Matrix();
    public static final RectF tempRectF = new RectF();
    public static final Rect tempRect = new Rect();
    public static final Rect tempRectOut = new Rect();

    /**
     * The image rectangle is mapped through matrix and rounded to whole pixels before it is
     * placed. For example, a 100x50 image under a 2x scale becomes 200x100; in a 400x400 viewport
     * with CENTER gravity, out is (100,150,300,250).
     */
    public static void applyGravityWithMatrix(Matrix matrix, GestureSettings settings, Rect out) {
        tempRectF.set(0.0f, 0.0f, settings.imageWidth, settings.imageHeight);
        matrix.mapRect(tempRectF);

        int subWidth = Math.round(tempRectF.width());
        int subHeight = Math.round(tempRectF.height());

        int containerWidth = settings.viewportWidth;
        int containerHeight = settings.viewportHeight;

        tempRect.set(0, 0, containerWidth, containerHeight);

        Gravity.apply(settings.gravity, subWidth, subHeight, tempRect, out);
    }

    /**
     * Example: an area of 200x100 in a 400x400 viewport with CENTER gravity gives out =
     * (100,150,300,250).
     */
    public static void applyGravity(GestureSettings settings, Rect out) {
        int containerWidth = settings.viewportWidth;
        int containerHeight = settings.viewportHeight;

        tempRect.set(0, 0, containerWidth, containerHeight);

        // When settings.areaSpecified is false the sub-rect fills the container and out equals it.
        int subWidth = settings.areaSpecified ? settings.areaWidth : settings.viewportWidth;
        int subHeight = settings.areaSpecified ? settings.areaHeight : settings.viewportHeight;

        Gravity.apply(settings.gravity, subWidth, subHeight, tempRect, out);
    }

    /**
     * The result is written to the caller's Point. tempRectOut holds the placed rectangle in
     * between.
     */
    public static void computeGravityPoint(GestureSettings settings, Point out) {
        Rect rect = tempRectOut;
        applyGravity(settings, rect);

        // tempRect is reused as the output here. This works only because applyGravity has already
        // finished using it as the container.
        Rect gravityRes = tempRect;
        // A 0x0 size placed by the same gravity marks the anchor point. With CENTER inside
        // (100,150,300,250), left = 100 + (200 − 0)/2 = 200 and top = 200, so out is (200,200).
        Gravity.apply(settings.gravity, 0, 0, rect, gravityRes);

        out.set(gravityRes.left, gravityRes.top);
    }
}
