/*
 * View holder carrying one image view, assigned by the code that creates it.
 */
package app.decor2;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class FilterHolder extends BaseViewHolder {
    public ImageView imageView;

    public FilterHolder(View view) {
        super(view);
    }
}
