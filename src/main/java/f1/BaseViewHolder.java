package f1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder type of {@link BaseListAdapter}.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
