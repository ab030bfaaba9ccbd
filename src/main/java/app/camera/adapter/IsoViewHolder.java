/*
 * Holds the icon of one ISO option; SettingAdapter fills and rotates it when type is 0.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IsoViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;

    public IsoViewHolder(View itemView) {
        super(itemView);
    }
}
