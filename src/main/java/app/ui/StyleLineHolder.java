/*
 * Holds one row view and its image, which StyleListAdapter assigns after inflating.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class StyleLineHolder extends BaseViewHolder {

    public ImageView image;

    public StyleLineHolder(View view) {
        super(view);
    }
}
