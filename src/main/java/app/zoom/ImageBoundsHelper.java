/*
 * Computes, for the current transform and gesture settings, a rectangle of allowed positions, and
 * clamps points into it. Rotation is handled by working in unrotated space around a pivot.
 * updateBounds must run first: it stores rotation, pivotX and pivotY and fills boundsRect, which
 * clampPoint then reads. All scratch objects are static, so every instance shares them and calls
 * must not overlap across threads.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.geometry2.LayoutUtils;
import app.geometry2.MatrixUtils;

import gesture.GestureSettings;

import transform.Transform;

import util.TouchModeUtils;

public final class ImageBoundsHelper {
    public final GestureSettings settings;
    /**
     * The allowed range of positions, written by updateBounds. left and right limit x, top and
     * bottom limit y, and left may equal right when movement along that axis is fixed.
     */
    public final RectF boundsRect;
    public static final Point tmpPoint = new Point();
    /**
     * rotation and the pivot fields stay 0 unless scaleMode is 4; clampPoint skips its rotations
     * when rotation is 0.
     */
    public float rotation;
    public float pivotY;
    public float pivotX;
    public static final Rect tmpRect = new Rect();
    public static final Matrix tmpMatrix = new Matrix();
    public static final float[] tmpValues = new float[2];
    public static final RectF tmpRectF = new RectF();

    public ImageBoundsHelper(GestureSettings settings) {
        this.boundsRect = new RectF();
        this.settings = settings;
    }

    /**
     * Clamps (x, y) into boundsRect grown by xOffset and yOffset, and writes the result to
     * targetPoint. Example with no rotation: bounds left 0, right 200, xOffset 50 and x 300 give
     * 250, while x 120 stays 120.
     */
    public final void clampPoint(float x, float y, float xOffset, float yOffset, PointF targetPoint) {
        tmpValues[0] = x;
        tmpValues[1] = y;
        float rotation = this.rotation;

        // If the rotation is not 0, the point gets rotated into the unrotated bounds space.
        if (rotation != 0f) {
            tmpMatrix.setRotate(-rotation, this.pivotX, this.pivotY);
            tmpMatrix.mapPoints(tmpValues);
        }

        // Clamp x to the bounds, widened by xOffset on both sides.
        float x2 = tmpValues[0];
        float minX = this.boundsRect.left - xOffset;
        float maxX = this.boundsRect.right + xOffset;
        Matrix sharedMatrix = MatrixUtils.sharedMatrix;
        tmpValues[0] = Math.max(minX, Math.min(x2, maxX));

        // Clamp y to the bounds, widened by yOffset on both sides.
        float y2 = tmpValues[1];
        float minY = this.boundsRect.top - yOffset;
        float maxY = this.boundsRect.bottom + yOffset;
        tmpValues[1] = Math.max(minY, Math.min(y2, maxY));

        // Rotate the clamped point back.
        float rotation2 = this.rotation;
        if (rotation2 != 0.0F) {
            tmpMatrix.setRotate(rotation2, this.pivotX, this.pivotY);
            tmpMatrix.mapPoints(tmpValues);
        }

        targetPoint.set(tmpValues[0], tmpValues[1]);
    }

    public final void updateBounds(Transform transform) {
        // gravityRectF first holds the area filled by LayoutUtils.applyGravity. gravityRect is
        // later overwritten with the rectangle derived from the transform matrix, and the two
        // sizes are compared in the switch below.
        RectF gravityRectF = tmpRectF;
        GestureSettings settings = this.settings;
        Rect gravityRect = tmpRect;
        LayoutUtils.applyGravity(settings, gravityRect);
        gravityRectF.set(gravityRect);
        // In scale mode 4 the area is rotated by the transform's inverse rotation around its
        // centre and replaced by its bounding box, so bounds are computed in unrotated space.
        // Other modes reset rotation and pivot to 0.
        if (settings.scaleMode == 4) {
            this.rotation = transform.rotation;
            this.pivotX = gravityRectF.centerX();
            this.pivotY = gravityRectF.centerY();
            if (!Transform.nearlyEquals(this.rotation, 0.0F)) {
                tmpMatrix.setRotate(-this.rotation, this.pivotX, this.pivotY);
                tmpMatrix.mapRect(gravityRectF);
            }
        } else {
            this.rotation = 0.0F;
            this.pivotY = 0.0F;
            this.pivotX = 0.0F;
        }

        // The transform's own rotation is also undone on the matrix, so the transformed rectangle
        // and the area are compared in the same unrotated frame.
        transform.applyTo(tmpMatrix);
        if (!Transform.nearlyEquals(this.rotation, 0.0F)) {
            tmpMatrix.postRotate(-this.rotation, this.pivotX, this.pivotY);
        }

        LayoutUtils.applyGravityWithMatrix(tmpMatrix, settings, gravityRect);
        int adjustedBoundsMode = TouchModeUtils.ordinal(settings.boundsMode);
        RectF boundsRectF = this.boundsRect;
        float[] tmpValues = ImageBoundsHelper.tmpValues;

        // Branches on TouchModeUtils.ordinal(boundsMode). In modes 0 and 1, a transformed
        // rectangle wider than the area may move only as far as keeps the area covered: area left
        // 0 and width 1000 with a rectangle 1200 wide give left -200 and right 0. For a narrower
        // rectangle, mode 1 lets it move inside the area (width 800 gives 0 to 200), while mode 0
        // pins both limits to its current left.
        switch (adjustedBoundsMode) {
            case 0:
                if (gravityRectF.width() < (float)gravityRect.width()) {
                    boundsRectF.left = gravityRectF.left - ((float)gravityRect.width() - gravityRectF.width());
                    boundsRectF.right = gravityRectF.left;
                } else {
                    boundsRectF.left = (float)gravityRect.left;
                    boundsRectF.right = boundsRectF.left;
                }

                if (gravityRectF.height() < (float)gravityRect.height()) {
                    boundsRectF.top = gravityRectF.top - ((float)gravityRect.height() - gravityRectF.height());
                    boundsRectF.bottom = gravityRectF.top;
                } else {
                    boundsRectF.top = (float)gravityRect.top;
                    boundsRectF.bottom = boundsRectF.top;
                }
                break;
            case 1:
                if (gravityRectF.width() < (float)gravityRect.width()) {
                    boundsRectF.left = gravityRectF.left - ((float)gravityRect.width() - gravityRectF.width());
                    boundsRectF.right = gravityRectF.left;
                } else {
                    boundsRectF.left = gravityRectF.left;
                    boundsRectF.right = gravityRectF.right - (float)gravityRect.width();
                }

                if (gravityRectF.height() < (float)gravityRect.height()) {
                    boundsRectF.top = gravityRectF.top - ((float)gravityRect.height() - gravityRectF.height());
                    boundsRectF.bottom = gravityRectF.top;
                } else {
                    boundsRectF.top = gravityRectF.top;
                    boundsRectF.bottom = gravityRectF.bottom - (float)gravityRect.height();
                }
                break;
            case 2:
                // Mode 2 lets the rectangle travel until it only touches the area from outside:
                // left runs from one rectangle width before area.left up to area.right.
                boundsRectF.left = gravityRectF.left - (float)gravityRect.width();
                boundsRectF.right = gravityRectF.right;
                boundsRectF.top = gravityRectF.top - (float)gravityRect.height();
                boundsRectF.bottom = gravityRectF.bottom;
                break;
            case 3:
                // Mode 3 keeps the gravity point, rotated into the same unrotated frame, inside
                // the rectangle: each limit spans one rectangle width or height ending at the
                // point.
                Point gravityPoint = tmpPoint;
                LayoutUtils.placeGravityPoint(settings, gravityPoint);
                tmpValues[0] = (float)gravityPoint.x;
                tmpValues[1] = (float)gravityPoint.y;
                if (!Transform.nearlyEquals(this.rotation, 0.0F)) {
                    tmpMatrix.setRotate(-this.rotation, this.pivotX, this.pivotY);
                    tmpMatrix.mapPoints(tmpValues);
                }

                boundsRectF.left = tmpValues[0] - (float)gravityRect.width();
                boundsRectF.right = tmpValues[0];
                boundsRectF.top = tmpValues[1] - (float)gravityRect.height();
                boundsRectF.bottom = tmpValues[1];
                break;
            default:
                // Any other ordinal gets a fixed, very wide rectangle.
                boundsRectF.set(-5.368709E8F, -5.368709E8F, 5.368709E8F, 5.368709E8F);
        }

        // Outside mode 4, the limits are shifted by the gap between where the image origin (0, 0)
        // lands under transform.matrix and the top-left of the mapped image rectangle. This makes
        // them apply to the origin's position rather than to the rectangle's corner. With positive
        // scale and no rotation, the gap is 0.
        if (settings.scaleMode != 4) {
            tmpMatrix.set(transform.matrix);
            gravityRectF.set(0.0F, 0.0F, settings.imageWidth, settings.imageHeight);
            tmpMatrix.mapRect(gravityRectF);
            tmpValues[1] = 0.0F;
            tmpValues[0] = 0.0F;
            tmpMatrix.mapPoints(tmpValues);
            float dx = tmpValues[0] - gravityRectF.left;
            float dy = tmpValues[1] - gravityRectF.top;
            boundsRectF.offset(dx, dy);
        }
    }
}
