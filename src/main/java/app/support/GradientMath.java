package app.support;

/**
 * Arithmetic for the gradient masks of the tilt-shift views.
 */
public final class GradientMath {

    /** Keeps value within 0..size, so a gradient stop stays inside the picture. */
    public static float clamp(float value, float size) {
        return Math.max(0.0f, Math.min(value, size));
    }
}
