/*
 * Holder for one list row that exposes a thumbnail ImageView field, which stays null until other
 * code assigns it.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class StickerTypeViewHolder extends BaseViewHolder {
    public ImageView thumbnail;

    public StickerTypeViewHolder(View itemView){
        super(itemView);
    }
}
