package app.ai.enhance;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Views of one portrait thumbnail; whoever inflates the layout assigns the field.
 */
public final class ImageItemHolder extends BaseViewHolder {
    public ImageView image;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
