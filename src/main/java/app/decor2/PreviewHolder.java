/*
 * View holder carrying one image view, assigned by the code that creates it.
 */
package app.decor2;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class PreviewHolder extends BaseViewHolder {
    public ImageView imageView;

    public PreviewHolder(View view) {
        super(view);
    }
}
