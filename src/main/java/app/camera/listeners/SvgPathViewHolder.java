package app.camera.listeners;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Recycler view holder for svg path items.
 */
public final class SvgPathViewHolder extends BaseViewHolder {
    /**
     * Assigned by SvgPathAdapter after inflation; the constructor leaves both fields null.
     */
    public ImageView image;
    public ImageView selectMark;

    public SvgPathViewHolder(View view) {
        super(view);
    }
}
