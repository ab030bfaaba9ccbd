package androidx.fragment.app;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid's span size lookup under its renamed method: j(position) gives the span of the item at
 * position.
 */
public abstract class h_2 extends GridLayoutManager.SpanSizeLookup {

    public abstract int j(int position);

    @Override
    public int getSpanSize(int position) {
        return j(position);
    }

    /**
     * Forgets the cached span indexes, so the grid asks j again.
     */
    public void l() {
        invalidateSpanIndexCache();
    }
}
