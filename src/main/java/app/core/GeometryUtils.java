package app.core;

/**
 * Angles and distances between points given as {x, y} arrays, in view coordinates.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /** The angle of point about center in degrees, counter-clockwise on screen from the +x axis. */
    public static double angle(float[] point, float[] center) {
        return Math.toDegrees(Math.atan2(center[1] - point[1], point[0] - center[0]));
    }

    public static double distance(float[] a, float[] b) {
        return Math.hypot(b[0] - a[0], b[1] - a[1]);
    }
}
