/*
 * Holds the image, select icon, mask and zoom-area views of a multi-select image row;
 * ImageAdapter.onCreateViewHolder fills them after construction.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import recycler.BaseViewHolder;

public final class ImageItemHolder2 extends BaseViewHolder {
    public ImageView imageView;
    public ImageView selectIcon;
    public ImageView maskView;
    public LinearLayout zoomOutLayout;

    public ImageItemHolder2(View view) {
        super(view);
    }
}
