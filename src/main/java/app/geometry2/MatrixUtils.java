/*
 * Moves a Transform part way from one state toward another by a fraction. It copies the start
 * state, zooms and rotates about a pivot, and shifts toward a target, refreshing derived fields
 * with updateFromMatrix after each matrix change. lerpAngle also blends zoom and translation, not
 * only angles.
 */
package app.geometry2;

import android.graphics.Matrix;

import transform.Transform;

import util.PathUtils;

public abstract class MatrixUtils {
    public static final Matrix tempMatrixA = new Matrix();
    public static final Matrix tempMatrixB = new Matrix();

    public static float lerpAngle(float a, float b, float f) {
        return PathUtils.interpolate(b, a, f, a);
    }

    public static void rotateAndTranslate(Transform transform, Transform from, float pivotX, float pivotY, Transform to, float targetX, float targetY, float fraction) {
        transform.set(from);
        float startZoom = from.zoom;
        if (!Transform.nearlyEquals(startZoom, to.zoom)) {
            transform.zoomTo(lerpAngle(startZoom, to.zoom, fraction), pivotX, pivotY);
        }
        float fromRotation = from.rotation;
        float toRotation = to.rotation;

        float resultAngle;
        // Angles more than 180 apart get their negative values shifted by 360 first: from -170 to
        // 170 becomes 190 to 170, turning through 180 rather than 0.
        if (Math.abs(fromRotation - toRotation) <= 180.0f) {
             resultAngle = !Transform.nearlyEquals(fromRotation, toRotation) ? lerpAngle(fromRotation, toRotation, fraction) : Float.NaN;
        } else {
             // Move negative angles into 0..360 so the rotation takes the shorter way
             if (fromRotation < 0.0f) fromRotation += 360.0f;
             if (toRotation < 0.0f) toRotation += 360.0f;
             resultAngle = !Transform.nearlyEquals(fromRotation, toRotation) ? lerpAngle(fromRotation, toRotation, fraction) : Float.NaN;
        }

        // NaN marks nearly equal angles, leaving the rotation as copied.
        if (!Float.isNaN(resultAngle)) {
            transform.matrix.postRotate(-transform.rotation + resultAngle, pivotX, pivotY);
            transform.updateFromMatrix(false, true);
        }
        // Translation blends from 0 toward the pivot-to-target offset by the same fraction.
        transform.matrix.postTranslate(lerpAngle(0.0f, targetX - pivotX, fraction), lerpAngle(0.0f, targetY - pivotY, fraction));
        transform.updateFromMatrix(false, false);
    }
}
