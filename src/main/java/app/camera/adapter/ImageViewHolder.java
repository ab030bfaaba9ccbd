package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * DialogDismissListener makes secondImage visible when its owner is not enabled.
 */
public final class ImageViewHolder extends e1_2 {

    public ImageView firstImage;
    public ImageView secondImage;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
