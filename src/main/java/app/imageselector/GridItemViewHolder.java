/*
 * Holds the views of one grid cell: a frame, an image and a container. resetState clears the
 * frame's background resource, which is how the cell's selection mark is removed.
 */
package app.imageselector;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import recycler.BaseViewHolder;

public final class GridItemViewHolder extends BaseViewHolder {
    public FrameLayout frame;
    public ImageView image;
    public LinearLayout container;

    public GridItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Clears the cell's selection mark.
     */
    public void resetState() {
        frame.setBackgroundResource(0);
    }
}
