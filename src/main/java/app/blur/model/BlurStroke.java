package app.blur.model;

import android.graphics.RectF;

/**
 * One grid square of the paint blur view, kept for undo and redo.
 */
public final class BlurStroke {
    public final RectF rect;
    /** True when the stroke takes the blur away again (eraser). */
    public boolean erase;

    public BlurStroke(RectF rect) {
        this.rect = rect;
    }
}
