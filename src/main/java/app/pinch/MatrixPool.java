package app.pinch;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * Matrices and rects for the pinch view's gesture arithmetic, taken from a small pool and handed
 * back with the recycle methods, so a gesture does not allocate on every event.
 */
public final class MatrixPool {
    private static final int POOL_SIZE = 16;
    private static final ArrayDeque<Matrix> MATRICES = new ArrayDeque<>();
    private static final ArrayDeque<RectF> RECTS = new ArrayDeque<>();

    private MatrixPool() {
    }

    /** An identity matrix. */
    public static Matrix obtainMatrix() {
        Matrix matrix = MATRICES.poll();
        if (matrix == null) {
            return new Matrix();
        }
        matrix.reset();
        return matrix;
    }

    /** A pooled copy of source. */
    public static Matrix copyMatrix(Matrix source) {
        Matrix matrix = obtainMatrix();
        matrix.set(source);
        return matrix;
    }

    public static void recycleMatrix(Matrix matrix) {
        if (matrix != null && MATRICES.size() < POOL_SIZE) {
            MATRICES.offer(matrix);
        }
    }

    /** The rect (0, 0, width, height). */
    public static RectF obtainRect(float width, float height) {
        RectF rect = RECTS.poll();
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(0.0F, 0.0F, width, height);
        return rect;
    }

    public static void recycleRect(RectF rect) {
        if (rect != null && RECTS.size() < POOL_SIZE) {
            RECTS.offer(rect);
        }
    }

    /** The x and y scale of matrix. */
    public static float[] getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]};
    }
}
