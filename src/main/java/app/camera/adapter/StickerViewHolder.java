/*
 * Holds the image view of one sticker; StickerAdapter assigns it on creation and loads into it
 * with Glide.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
