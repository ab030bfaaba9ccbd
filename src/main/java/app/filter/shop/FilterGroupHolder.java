/*
 * Holds the views of one filter-group row, found once by ID when the holder is built, so binding
 * code can set images, labels and the download view without repeated lookups. The three text
 * labels take the adapter's typeface here. A later change to that typeface does not reach rows
 * that already exist.
 */
package app.filter.shop;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.x.R;
import com.brinelin.editlibrary.RecyclingTransitionView;

import recycler.BaseViewHolder;

public final class FilterGroupHolder extends BaseViewHolder
{

    public final ImageView background;
    public final TextView nameLabel;
    public final TextView classLabel;
    public final TextView sizeLabel;
    public final RecyclingTransitionView downloadView;
    public final ImageView freeIcon;
    public final ImageView applyIcon;
    public final ImageView newIcon;

    public FilterGroupHolder(FilterShopAdapter adapter, View view)
    {
        super(view);
        background = view.findViewById(R.id.background);
        classLabel = view.findViewById(R.id.tv_filter_group_class);
        nameLabel = view.findViewById(R.id.tv_filter_group_name);
        sizeLabel = view.findViewById(R.id.tv_filter_group_size);
        downloadView = view.findViewById(R.id.download);
        freeIcon = view.findViewById(R.id.free);
        applyIcon = view.findViewById(R.id.apply);
        newIcon = view.findViewById(R.id.filter_new);
        classLabel.setTypeface(adapter.typeface);
        Typeface typeface = adapter.typeface;
        nameLabel.setTypeface(typeface);
        sizeLabel.setTypeface(typeface);
    }
}
