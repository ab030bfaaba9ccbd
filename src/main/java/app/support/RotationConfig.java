package app.support;

/**
 * The quarter turns, in degrees, applied by the last rotate edit; -1 before any.
 */
public final class RotationConfig {
    public static int angle = -1;
}
