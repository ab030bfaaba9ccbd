package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The creating adapter assigns these fields. The constructor only passes the item view on.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView textView;
    public LinearLayout rootLayout;

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
