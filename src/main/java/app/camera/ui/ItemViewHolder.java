/*
 * Holds public references to one row's icon, title, subtitle, badge, thumbnail and content views;
 * the constructor only passes the root view on, leaving each field null until assigned.
 */
package app.camera.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout badgeView;
    public ImageView thumbnailView;
    public View contentView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
