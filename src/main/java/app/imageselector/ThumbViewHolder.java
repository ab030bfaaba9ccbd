/*
 * Holds one cell's image, selection icon and two text views; whoever creates the holder fills
 * these fields.
 */
package app.imageselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ThumbViewHolder extends BaseViewHolder {
    public ImageView image;
    public ImageView selectIcon;
    public TextView title;
    public TextView subtitle;

    public ThumbViewHolder(View itemView) {
        super(itemView);
    }
}
