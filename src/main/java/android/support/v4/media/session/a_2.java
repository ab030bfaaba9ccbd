package android.support.v4.media.session;

import android.view.MotionEvent;

/**
 * Small math helpers of the tilt-shift tools.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * {@code value} kept within 0 and {@code max}.
     */
    public static float a(float value, float max) {
        return Math.min(Math.max(value, 0.0f), max);
    }

    /**
     * The distance between the first two fingers of {@code event}.
     */
    public static double b(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }
}
