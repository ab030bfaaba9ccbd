package app.transform;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import c4.f_2;

/**
 * Shared static scratch rects; calls must not overlap across threads.
 */
public abstract class GravityUtils {
    public static final Matrix tempMatrix = new Matrix();
    public static final RectF tempRectF = new RectF();
    public static final Rect tempRect = new Rect();
    public static final Rect tempRectOut = new Rect();

    public static void applyGravityWithMatrix(Matrix matrix, f_2 settings, Rect out) {
        tempRectF.set(0.0f, 0.0f, settings.g, settings.h);
        // Only the mapped size is used, e.g. 100x50 turned 90° gives 50x100.
        matrix.mapRect(tempRectF);

        int subWidth = Math.round(tempRectF.width());
        int subHeight = Math.round(tempRectF.height());

        int containerWidth = settings.b;
        int containerHeight = settings.c;

        tempRect.set(0, 0, containerWidth, containerHeight);

        Gravity.apply(settings.p, subWidth, subHeight, tempRect, out);
    }

    public static void applyGravity(f_2 settings, Rect out) {
        int containerWidth = settings.b;
        int containerHeight = settings.c;

        tempRect.set(0, 0, containerWidth, containerHeight);

        // When settings.f is false the sub-rect fills the container and out equals it.
        int subWidth = settings.f ? settings.d : settings.b;
        int subHeight = settings.f ? settings.e : settings.c;

        Gravity.apply(settings.p, subWidth, subHeight, tempRect, out);
    }

    public static void computeGravityPoint(f_2 settings, Point out) {
        Rect rect = tempRectOut;
        applyGravity(settings, rect);

        Rect gravityRes = tempRect;
        // A zero size turns the result into the gravity anchor point within rect.
        Gravity.apply(settings.p, 0, 0, rect, gravityRes);

        out.set(gravityRes.left, gravityRes.top);
    }
}
