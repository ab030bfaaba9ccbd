/*
 * Holds an icon, a label and the root linear layout of one list item, each assigned after
 * construction.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ListItemViewHolder extends BaseViewHolder {
    public ImageView iconView;
    public TextView textView;
    public LinearLayout rootLayout;

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
