package ff;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The banner's page adapter: one page for each item of d, made and bound by the subclass.
 */
public abstract class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The banner's items.
     */
    public List d;

    @Override
    public int getItemCount() {
        return d == null ? 0 : d.size();
    }
}
