/*
 * Holds a filter-group row's title, icon, lock and prime badges and transition view in public
 * fields that callers fill; the constructor only passes the item view up.
 */
package app.filter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.editlibrary.RecyclingTransitionView;

import recycler.BaseViewHolder;

public final class FilterGroupViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public ImageView lockIcon;
    public ImageView primeIcon;
    public RecyclingTransitionView transitionView;

    public FilterGroupViewHolder(View itemView) {
        super(itemView);
    }
}
