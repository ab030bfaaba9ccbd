package app.support;

import android.graphics.RectF;

/**
 * Rectangle arithmetic for stickers.
 */
public final class RectUtils {

    /** Scales rect by scale about its own centre, as Matrix.postScale does about that point. */
    public static void scaleRect(RectF rect, float scale) {
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        float halfWidth = rect.width() * scale / 2.0f;
        float halfHeight = rect.height() * scale / 2.0f;
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /** Moves rect so that its centre turns by degrees about (centerX, centerY); its size stays. */
    public static void rotate(RectF rect, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float x = rect.centerX() - centerX;
        float y = rect.centerY() - centerY;
        float newX = centerX + (float) (x * Math.cos(radians) - y * Math.sin(radians));
        float newY = centerY + (float) (x * Math.sin(radians) + y * Math.cos(radians));
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }
}
