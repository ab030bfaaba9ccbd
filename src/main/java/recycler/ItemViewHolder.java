package recycler;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a list's children; height is its laid-out height.
 */
public class ItemViewHolder extends FrameLayout {
    public int height;

    public ItemViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }
}
