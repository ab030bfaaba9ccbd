/*
 * Holds the frame layout and image view that ThumbnailAdapter looks up and fills for each
 * video-frame cell.
 */
package video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class ThumbViewHolder extends BaseViewHolder {
    public FrameLayout thumbLayout;
    public ImageView thumb;

    public ThumbViewHolder(View view) {
        super(view);
    }
}
