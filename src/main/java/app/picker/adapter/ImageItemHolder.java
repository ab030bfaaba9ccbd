/*
 * Holds the views of one folder-list row; the click listener reads only its adapter position to
 * move the folder highlight.
 */
package app.picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ImageItemHolder extends BaseViewHolder {

    public ImageView photoView;

    public TextView nameText;

    public TextView sizeText;

    public ImageView checkView;

    public RelativeLayout itemLayout;

    public ImageItemHolder(View view) {
        super(view);
    }
}
