package app.collage.adapter;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * RecyclerView Holder used to hold image of the collage-option.
 *
 * @see CollageAdapter
 */
public final class ImageItemHolder extends e1_2 {

    /**
     * Filled in by CollageAdapter.h right after construction, so null until then.
     */
    public ImageView icon;
    public View iconSelect;
    public ImageView primeIcon;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
