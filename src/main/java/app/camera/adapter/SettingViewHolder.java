/*
 * Holds a badge, a label, an icon and a frame for one setting item; FilterItemClickListener logs
 * labelView's text.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {

    public ImageView badgeView;
    public TextView labelView;
    public ImageView iconView;
    public FrameLayout frame;

    public SettingViewHolder(View itemView) {
        super(itemView);
    }
}
