/*
 * Holds the root layout, icon and value text of one pro item; ProAdapter assigns these fields in
 * onCreateViewHolder and updates them on bind.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;

public final class ProViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout rootLayout;
    public ImageView iconView;
    public MarqueeTextView valueView;

    public ProViewHolder(View itemView) {
        super(itemView);
    }
}
