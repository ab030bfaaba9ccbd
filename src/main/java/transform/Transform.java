package transform;

import android.graphics.Matrix;

/**
 * The position of zoomable content: its matrix, and the offsets, zoom and rotation read from it.
 */
public class Transform {
    public final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    /** Horizontal offset of the content. */
    public float scaleX;
    /** Vertical offset of the content. */
    public float scaleY;
    public float zoom = 1.0F;
    public float rotation;

    /** True when a and b differ by no more than 0.001. */
    public static boolean nearlyEquals(float a, float b) {
        return a >= b - 0.001F && a <= b + 0.001F;
    }

    public void set(Transform other) {
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        zoom = other.zoom;
        rotation = other.rotation;
        matrix.set(other.matrix);
    }

    public void applyTo(Matrix out) {
        out.set(matrix);
    }

    /** Zooms to the given absolute zoom about the pivot. */
    public void zoomTo(float newZoom, float pivotX, float pivotY) {
        matrix.postScale(newZoom / zoom, newZoom / zoom, pivotX, pivotY);
        updateFromMatrix(true, false);
    }

    /** Reads the offsets, and when asked the zoom and rotation, back from the matrix. */
    public void updateFromMatrix(boolean updateZoom, boolean updateRotation) {
        matrix.getValues(values);
        scaleX = values[Matrix.MTRANS_X];
        scaleY = values[Matrix.MTRANS_Y];
        if (updateZoom) {
            zoom = (float) Math.hypot(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_Y]);
        }
        if (updateRotation) {
            rotation = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_Y]));
        }
    }
}
