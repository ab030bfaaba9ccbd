/*
 * Holds a mode 0 FilterAdapter row's thumbnail, label, selection mask and premium badge, which
 * onCreateViewHolder assigns after constructing it.
 */
package app.filter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class FilterViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public TextView label;

    public ImageView selectionMask;

    public ImageView primeIcon;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
