package app.ai.enhance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import recycler.BaseViewHolder;

/**
 * Views of one face item; whoever inflates the layout assigns the fields.
 */
public final class ClothItemHolder extends BaseViewHolder {
    public LinearLayout container;
    public ImageView image;
    public View overlay;

    public ClothItemHolder(View itemView) {
        super(itemView);
    }
}
