package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters: a {@link RecyclerView.Adapter} over {@link BaseViewHolder}s.
 */
public abstract class BaseListAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    /** Redraws every item (the name several adapters' users call it by). */
    public void e() {
        notifyDataSetChanged();
    }

    /** Redraws every item. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Redraws every item. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
