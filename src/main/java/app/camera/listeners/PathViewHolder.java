/*
 * Holds the image and selection-mark views of one path list row; SvgPathAdapter assigns both
 * fields after construction.
 */
package app.camera.listeners;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Recycler view holder for path items.
 */
public final class PathViewHolder extends BaseViewHolder {
    public ImageView image;
    public ImageView selectMark;

    public PathViewHolder(View view) {
        super(view);
    }
}
