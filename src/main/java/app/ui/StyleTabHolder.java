/*
 * Holds one row view and its image, which StyleListAdapter assigns after inflating.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class StyleTabHolder extends BaseViewHolder {

    public ImageView image;

    public StyleTabHolder(View view) {
        super(view);
    }
}
