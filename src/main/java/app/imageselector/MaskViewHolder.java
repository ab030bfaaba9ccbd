/*
 * Holds a cell's thumbnail, selection icon and mask overlay; ImageAdapter fills them on creation
 * and toggles the last two.
 */
package app.imageselector;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class MaskViewHolder extends BaseViewHolder {
    public ImageView image;
    public ImageView selectIcon;
    public View maskView;

    public MaskViewHolder(View itemView) {
        super(itemView);
    }
}
