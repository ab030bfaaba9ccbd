/*
 * Keeps references to a frame layout and two image views for one list item; the code that creates
 * the holder fills them in.
 */
package app.colorpicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class FrameImageHolder extends BaseViewHolder {

    public FrameLayout layout;
    public ImageView firstImage;
    public ImageView secondImage;

    public FrameImageHolder(View itemView) {
        super(itemView);
    }
}
