/*
 * The base for a transformable sticker. Subclasses supply the size and the drawing, while this
 * class keeps a transform matrix, flip, lock and selection flags, and scratch arrays. fillPoints
 * writes the corners of the width-by-height box, swapped to match the flip flags. getRotation
 * reads the angle back out of the matrix. mapCenter sends the local centre through the matrix into
 * view coordinates.
 */
package image.beauty.com.imagebeauty.view.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Sticker {
    /**
     * Scratch buffer overwritten by each getRotation call.
     */
    public final float[] matrixValues = new float[9];
    public final float[] boundPoints = new float[8];
    /**
     * Overwritten by each mapPoints call; the PointF that call returns is a new object.
     */
    public final float[] mappedPoint = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] cornerPoints = new float[8];
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public boolean selected;
    public boolean flippedVertically;
    public boolean flippedHorizontally;
    public boolean locked = false;

    @IntDef({Position.CENTER, Position.TOP, Position.BOTTOM, Position.LEFT, Position.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {

        // Distinct powers of two, so they can be OR-combined: TOP | LEFT gives 6.
        int CENTER = 1;
        int TOP = 1 << 1;
        int BOTTOM = 1 << 4;
        int LEFT = 1 << 2;
        int RIGHT = 1 << 3;
    }

    @IntDef({Side.NONE, Side.TOP, Side.BOTTOM, Side.LEFT, Side.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Side {

        // Same bit values as Position, so NONE shares the value 1 with CENTER.
        int NONE = 1;
        int TOP = 1 << 1;
        int BOTTOM = 1 << 4;
        int LEFT = 1 << 2;
        int RIGHT = 1 << 3;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * dst needs at least 8 slots, holding x,y pairs for the top-left, top-right, bottom-left and
     * bottom-right corners of the unflipped box. A horizontal flip swaps the left and right x
     * values, and a vertical flip swaps the top and bottom y values. For example, a 100x50 sticker
     * flipped horizontally gets 100,0, 0,0, 100,50, 0,50.
     */
    public void fillPoints(@NonNull float[] dst) {
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                dst[0] = 0;
                dst[1] = 0;
                dst[2] = getWidth();
                dst[3] = 0;
                dst[4] = 0;
                dst[5] = getHeight();
                dst[6] = getWidth();
                dst[7] = getHeight();
            } else {
                dst[0] = 0;
                dst[1] = getHeight();
                dst[2] = getWidth();
                dst[3] = getHeight();
                dst[4] = 0;
                dst[5] = 0;
                dst[6] = getWidth();
                dst[7] = 0;
            }
        } else {
            if (!flippedVertically) {
                dst[0] = getWidth();
                dst[1] = 0;
                dst[2] = 0;
                dst[3] = 0;
                dst[4] = getWidth();
                dst[5] = getHeight();
                dst[6] = 0;
                dst[7] = getHeight();
            } else {
                dst[0] = getWidth();
                dst[1] = getHeight();
                dst[2] = 0;
                dst[3] = getHeight();
                dst[4] = getWidth();
                dst[5] = 0;
                dst[6] = 0;
                dst[7] = 0;
            }
        }
    }

    /**
     * Rotates by the negative of the current angle about the origin and ignores the matrix's scale
     * and translation. dst must hold exactly one x,y pair because results land in the two-slot
     * mappedPoint. At 90 degrees, (10,0) maps to (0,-10).
     */
    public PointF mapPoints(@NonNull float[] dst) {
        Matrix matrix = new Matrix();
        matrix.setRotate(-getRotation());
        matrix.mapPoints(mappedPoint, dst);
        return new PointF(mappedPoint[0], mappedPoint[1]);
    }

    public void getCenter(@NonNull PointF dst) {
        // Local centre, computed with float division so odd sizes keep the half: 101x50 gives
        // (50.5, 25).
        dst.set(getWidth() * 1.0F / 2, getHeight() * 1.0F / 2);
    }

    /**
     * For a pure rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so the negated atan2
     * returns t. After setRotate(30) this returns 30, and uniform scaling leaves the result
     * unchanged.
     */
    public float getRotation() {
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    /**
     * srcPoints and dstPoints need at least two slots, and the first two slots of srcPoints are
     * overwritten. dst ends up holding the centre after the full matrix, including its scale,
     * rotation and translation.
     */
    public void mapCenter(@NonNull PointF dst, @NonNull float[] dstPoints, @NonNull float[] srcPoints) {
        getCenter(dst);
        srcPoints[0] = dst.x;
        srcPoints[1] = dst.y;
        matrix.mapPoints(dstPoints, srcPoints);
        dst.set(dstPoints[0], dstPoints[1]);
    }
}
