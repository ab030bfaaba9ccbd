package ff;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The banner's page adapter: one page for each of the items, made and bound by the subclass.
 */
public abstract class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The banner's items.
     */
    public List items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
