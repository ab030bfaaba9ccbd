/*
 * View holder carrying two image views, assigned by the code that creates it.
 */
package app.decor2;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class DualImageHolder extends BaseViewHolder {
    public ImageView imageView;
    public ImageView secondImage;

    public DualImageHolder(View view) {
        super(view);
    }
}
