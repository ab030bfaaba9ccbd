/*
 * Holds one filter row's thumbnail, label, selection mask and premium badge views; every field
 * starts null until assigned after construction.
 */
package app.filter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class FilterItemViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public TextView label;

    public ImageView selectionMask;

    public ImageView primeIcon;

    public FilterItemViewHolder(View itemView) {
        super(itemView);
    }
}
