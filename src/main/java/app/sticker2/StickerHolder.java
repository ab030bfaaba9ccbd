package app.sticker2;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Row of a sticker list: the sticker image and its selection overlay. A delete dialog is given the
 * holder of the sticker it removes, with the list adapter and the item's position.
 */
public final class StickerHolder extends BaseViewHolder {
    public ImageView itemImage;
    public View selectView;
    public Object adapter;
    public int position;

    public StickerHolder(View view) {
        super(view);
    }
}
