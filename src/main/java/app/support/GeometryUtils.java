package app.support;

import android.graphics.PointF;

/**
 * Distances and points along the segment between two points.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static float distance(PointF a, PointF b) {
        float dx = b.x - a.x, dy = b.y - a.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The point at distance along the way from a towards b; a itself when a and b coincide. */
    public static PointF lerp(PointF a, PointF b, float distance) {
        float length = distance(a, b);
        if (length == 0f) {
            return new PointF(a.x, a.y);
        }
        float t = distance / length;
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }
}
