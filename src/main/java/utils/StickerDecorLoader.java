package utils;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;

import app.ai.tasks.ActionHandler;
import app.core.DensityUtils;
import face.FacePoint;

/**
 * Places the eyebrow and eye shadow decors. Face points follow the detector's contours: 36 to 45
 * outline the left eyebrow, 46 to 55 the right one, 56 to 71 the left eye, 72 to 87 the right.
 */
public abstract class StickerDecorLoader {
    /**
     * Eyebrows: one rectangle per brow, tagged 16, its span padded 4 dp on each side.
     */
    public static ActionHandler[] loadPrimary(Context context, ArrayList arrayList) {
        float pad = DensityUtils.dpToPx(4.0f);
        RectF left = span(arrayList, 36, 46);
        RectF right = span(arrayList, 46, 56);
        left.inset(-pad, -pad);
        right.inset(-pad, -pad);
        return new ActionHandler[]{new ActionHandler(16, left), new ActionHandler(16, right)};
    }

    /**
     * Eye shadow: one rectangle per eye, tagged 16, from the bottom of the brow down to the
     * middle of the eye, as wide as the eye.
     */
    public static ActionHandler[] loadSecondary(Context context, ArrayList arrayList) {
        RectF leftEye = span(arrayList, 56, 72);
        RectF rightEye = span(arrayList, 72, 88);
        RectF left = new RectF(leftEye.left, span(arrayList, 41, 46).bottom, leftEye.right, leftEye.centerY());
        RectF right = new RectF(rightEye.left, span(arrayList, 51, 56).bottom, rightEye.right, rightEye.centerY());
        return new ActionHandler[]{new ActionHandler(16, left), new ActionHandler(16, right)};
    }

    /**
     * The bounds of points first (inclusive) to end (exclusive).
     */
    static RectF span(ArrayList arrayList, int first, int end) {
        FacePoint point = (FacePoint) arrayList.get(first);
        RectF rectF = new RectF((float) point.x, (float) point.y, (float) point.x, (float) point.y);
        for (int i = first + 1; i < end; i++) {
            point = (FacePoint) arrayList.get(i);
            rectF.union((float) point.x, (float) point.y);
        }
        return rectF;
    }
}
