/*
 * Row holder whose icon, text, mask and primeIcon views are looked up and assigned right after
 * construction.
 */
package app.filter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class VintageItemHolder extends BaseViewHolder {

    public VintageItemHolder(View view) {
        super(view);
    }

    public ImageView icon;
    public TextView text;
    public ImageView mask;
    public ImageView primeIcon;

}
