package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Layout params of a list child: the margins and the space its decorations take on each side.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
