/*
 * Builds an in-between Transform at a given progress between start and target. It first resets
 * current from start, then interpolates zoom about the pivot, then interpolates rotation the short
 * way around the ±180° seam, and finally shifts by a progress-sized fraction of the offset from
 * the pivot to the container centre. Because every call starts again from start, each progress
 * value gives its own result whatever calls came before.
 */
package app.transform;

import android.graphics.Matrix;

import transform.Transform;

public abstract class TransformInterpolator {
    public static final Matrix tempMatrix = new Matrix();
    public static final Matrix tempMatrixOut = new Matrix();

    /**
     * Linear interpolation: t = 0 gives a, t = 1 gives b, and lerp(2, 4, 0.25) = 2.5.
     */
    public static float lerp(float a, float b, float t) {
        return a + ((b - a) * t);
    }

    public static void animateTransform(Transform current, Transform start, float pivotX, float pivotY, Transform target, float containerCenterX, float containerCenterY, float progress) {
        current.set(start);
        float val;
        // When the two zoom levels are nearly equal, the zoom step is skipped.
        if (!Transform.nearlyEquals(start.zoom, target.zoom)) {
            val = lerp(start.zoom, target.zoom, progress);

            current.zoomTo(val, pivotX, pivotY);
        }
        float startDeg = start.rotation;
        float targetDeg = target.rotation;
        // 180 is the largest angle difference that can be interpolated directly without going the
        // long way round.
        float val2 = 180.0F;
        if (Math.abs(startDeg - targetDeg) <= val2) {
            if (!Transform.nearlyEquals(startDeg, targetDeg)) {
                val = lerp(startDeg, targetDeg, progress);
            } else {
                // NaN means there is no rotation to apply; the check below skips the rotation step
                // when it sees it.
                val = Float.NaN;
            }

        } else {
            // angles lie on both sides of the ±180 seam: shift negatives into 0..360 before interpolating
            float startDeg2 = startDeg;
            if (startDeg < 0.0F) {
                startDeg2 = startDeg + 360.0F;
            }

            float val3 = targetDeg;
            if (targetDeg < 0.0F) {
                val3 = targetDeg + 360.0F;
            }

            if (!Transform.nearlyEquals(startDeg2, val3)) {
                val = lerp(startDeg2, val3, progress);
            } else {
                val = Float.NaN;
            }
        }

        Matrix matrix = current.matrix;
        if (!Float.isNaN(val)) {
            // Rotating by the gap between the current rotation and val leaves the matrix at the
            // interpolated angle. For example, a current rotation of 170 and a val of 180 gives
            // postRotate(10).
            matrix.postRotate(-current.rotation + val, pivotX, pivotY);
            current.updateFromMatrix(false, true);
        }

        // Example: pivot (100,100), centre (200,300) and progress 0.5 shift the matrix by
        // (50,100). At progress 1 the whole offset from pivot to centre is applied.
        matrix.postTranslate(lerp(0.0F, containerCenterX - pivotX, progress), lerp(0.0F, containerCenterY - pivotY, progress));
        current.updateFromMatrix(false, false);
    }
}
