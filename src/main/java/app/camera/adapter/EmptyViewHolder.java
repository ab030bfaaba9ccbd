package app.camera.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no views of its own and only wraps the item view.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
