package app.ai.enhance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Views of one named clothing item; whoever inflates the layout assigns the fields.
 */
public final class TextItemHolder extends BaseViewHolder {
    public LinearLayout container;
    public ImageView image;
    public View overlay;
    public TextView label;

    public TextItemHolder(View itemView) {
        super(itemView);
    }
}
