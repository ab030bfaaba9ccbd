/*
 * Builds two padded ActionHandler rectangles, both created with 16, from fixed indexes of a
 * FacePoint list. It picks a branch by the screen's height-to-width ratio, read from the context's
 * display metrics.
 */
package app.core;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;

import face.FacePoint;
import app.ai.tasks.ActionHandler;

public abstract class ButtonBoundsBuilder {
    public static ActionHandler[] buildButtonBounds(Context context, ArrayList arrayList) {
        // Multiplying by 1.0f makes the division below floating point. With a width of 0, the
        // ratio becomes infinite, or NaN for a zero height, rather than throwing.
        float f = context.getResources().getDisplayMetrics().widthPixels * 1.0f;
        // Tall screens such as 1080 by 2340 pixels (ratio about 2.17) take this branch. 1080 by
        // 1920 (about 1.78) falls through to the code after it.
        if (context.getResources().getDisplayMetrics().heightPixels * 1.0f / f > 1.9d) {
            // Spans point 59 to point 67, widened by dpToPx of 3 on the left, 2 on top, 5 on the
            // right and 6 at the bottom.
            RectF rectF = new RectF((float) (((FacePoint) arrayList.get(59)).x - DensityUtils.dpToPx(3.0f)), (float) (((FacePoint) arrayList.get(59)).y - DensityUtils.dpToPx(2.0f)), (float) (((FacePoint) arrayList.get(67)).x + DensityUtils.dpToPx(5.0f)), (float) (((FacePoint) arrayList.get(67)).y + DensityUtils.dpToPx(6.0f)));
            // Mixes two points: left and bottom come from point 85, and top and right from point
            // 77, with the same padding. The list therefore needs at least 86 entries.
            RectF rectF2 = new RectF((float) (((FacePoint) arrayList.get(85)).x - DensityUtils.dpToPx(3.0f)), (float) (((FacePoint) arrayList.get(77)).y - DensityUtils.dpToPx(2.0f)), (float) (((FacePoint) arrayList.get(77)).x + DensityUtils.dpToPx(5.0f)), (float) (((FacePoint) arrayList.get(85)).y + DensityUtils.dpToPx(6.0f)));
            double firstX = ((FacePoint) arrayList.get(60)).x;
            double firstY = ((FacePoint) arrayList.get(60)).y;
            double secondX = ((FacePoint) arrayList.get(76)).x;
            double secondY = ((FacePoint) arrayList.get(76)).y;
            return new ActionHandler[]{new ActionHandler(16, rectF), new ActionHandler(16, rectF2)};
        }
        RectF rectF = new RectF((float) (((FacePoint) arrayList.get(59)).x - DensityUtils.dpToPx(3.0f)), (float) (((FacePoint) arrayList.get(59)).y - DensityUtils.dpToPx(2.0f)), (float) (((FacePoint) arrayList.get(67)).x + DensityUtils.dpToPx(5.0f)), (float) (((FacePoint) arrayList.get(67)).y + DensityUtils.dpToPx(6.0f)));
        RectF rectF2 = new RectF((float) (((FacePoint) arrayList.get(85)).x - DensityUtils.dpToPx(3.0f)), (float) (((FacePoint) arrayList.get(77)).y - DensityUtils.dpToPx(2.0f)), (float) (((FacePoint) arrayList.get(77)).x + DensityUtils.dpToPx(5.0f)), (float) (((FacePoint) arrayList.get(85)).y + DensityUtils.dpToPx(6.0f)));
        double firstX = ((FacePoint) arrayList.get(60)).x;
        double firstY = ((FacePoint) arrayList.get(60)).y;
        double secondX = ((FacePoint) arrayList.get(76)).x;
        double secondY = ((FacePoint) arrayList.get(76)).y;
        return new ActionHandler[]{new ActionHandler(16, rectF), new ActionHandler(16, rectF2)};
    }
}
