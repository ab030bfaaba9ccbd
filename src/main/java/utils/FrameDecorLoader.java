package utils;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;

import app.ai.tasks.ActionHandler;
import app.core.DensityUtils;

/**
 * Places the eyelash decor. Face points follow the detector's contours: 56 to 71 outline the
 * left eye, 72 to 87 the right eye.
 */
public abstract class FrameDecorLoader {
    /**
     * Returns one rectangle per eye, tagged 16: the eye's span, 4 dp wider on each side, raised
     * by the eye's height so the lashes sit on the upper lid.
     */
    public static ActionHandler[] load(Context context, ArrayList arrayList) {
        return new ActionHandler[]{new ActionHandler(16, lashBounds(arrayList, 56)), new ActionHandler(16, lashBounds(arrayList, 72))};
    }

    private static RectF lashBounds(ArrayList arrayList, int first) {
        RectF rectF = StickerDecorLoader.span(arrayList, first, first + 16);
        float pad = DensityUtils.dpToPx(4.0f);
        return new RectF(rectF.left - pad, rectF.top - rectF.height(), rectF.right + pad, rectF.bottom);
    }
}
