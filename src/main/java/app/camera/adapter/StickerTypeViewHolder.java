package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * Holder for one sticker type cell. The thumbnail is assigned after construction.
 */
public final class StickerTypeViewHolder extends e1_2 {
    public ImageView thumbnail;

    public StickerTypeViewHolder(View itemView){
        super(itemView);
    }
}
