package f1;

import recycler.BaseViewHolder;

/**
 * A {@link recycler.BaseListAdapter} that its users redraw through e().
 */
public abstract class BaseListAdapter extends recycler.BaseListAdapter<BaseViewHolder> {

    /**
     * Redraws every item.
     */
    public final void e() {
        notifyDataSetChanged();
    }
}
