package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * DialogDismissListener makes secondImage visible when its owner is not enabled.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
