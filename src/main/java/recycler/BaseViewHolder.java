package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list holders: a plain {@link RecyclerView.ViewHolder} whose subclasses keep their
 * views in public fields.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
