/*
 * Holds the views of one media item: a container, a cover, a zoomable image, a thumbnail and a
 * texture view for video, all set after construction.
 */
package app.camera.ui;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import recycler.BaseViewHolder;

public final class MediaViewHolder extends BaseViewHolder
{
    public LinearLayout container;
    public View coverView;
    public ImageViewTouch imageView;
    public ImageView thumbnail;
    public TextureView videoView;
    
    public MediaViewHolder(final View itemView) {
        super(itemView);
    }
}
