/*
 * Holds references to a sticker cell's frame, badge icon and selection view; callers assign these
 * fields after construction.
 */
package app.sticker2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class StickerViewHolder extends BaseViewHolder {
    public FrameLayout itemImage;
    public ImageView primeIcon;
    public ImageView selectView;

    public StickerViewHolder(View view) {
        super(view);
    }
}
