/*
 * Row holder for FilterAdapter. The constructor leaves its four views null, and
 * FilterAdapter.onCreateViewHolder fills them in.
 */
package app.filter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class FilterItemHolder extends BaseViewHolder
{
    public ImageView icon;
    public TextView name;
    public ImageView mask;
    public ImageView primeIcon;

    public FilterItemHolder(View v){
        super(v);
    }
}
