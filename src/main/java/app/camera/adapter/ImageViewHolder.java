/*
 * Holds two image views for one item; DialogDismissListener makes secondImage visible when its
 * owner is not enabled.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class ImageViewHolder extends BaseViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
