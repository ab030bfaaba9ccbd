package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.Adapter} of {@link BaseViewHolder}s.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Redraws every item.
     */
    public final void e() {
        notifyDataSetChanged();
    }
}
