package app.collage.adapter;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * RecyclerView Holder used to hold image of the collage-option.
 *
 * @see CollageAdapter
 */
public final class ImageItemHolder extends BaseViewHolder {

    /**
     * Filled in by CollageAdapter.onCreateViewHolder right after construction, so null until then.
     */
    public ImageView icon;
    public View iconSelect;
    public ImageView primeIcon;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
