package gesture.matrix;

import android.graphics.RectF;

/**
 * Shared scratch {@link RectF}s used by image-view matrix helpers.
 */
public abstract class ScratchRects {
	/** Scratch rectangle A. */
	public static final RectF scratchRectA = new RectF();
	/** Scratch rectangle B. */
	public static final RectF scratchRectB = new RectF();
}
