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
}
