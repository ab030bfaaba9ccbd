/*
 * Holds an icon, mask, label and premium-badge view for one row. The constructor sets none of
 * them, so callers assign them.
 */
package app.filter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class FruitItemHolder extends BaseViewHolder {
    public FruitItemHolder(View view) {
        super(view);
    }

    public ImageView icon;
    public ImageView mask;
    public TextView text;
    public ImageView primeIcon;

}
