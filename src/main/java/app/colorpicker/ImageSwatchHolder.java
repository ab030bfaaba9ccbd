/*
 * Keeps references to one item's image, a frame view and a badge image, which the creating code
 * assigns after construction.
 */
package app.colorpicker;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class ImageSwatchHolder extends BaseViewHolder {

    public ImageView image;
    public View frame;
    public ImageView badgeView;

    public ImageSwatchHolder(View itemView) {
        super(itemView);
    }
}
