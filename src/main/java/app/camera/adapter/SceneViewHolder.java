/*
 * Holds the icon of one scene mode option; SettingAdapter fills and rotates it when type is 1.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SceneViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;

    public SceneViewHolder(View itemView) {
        super(itemView);
    }
}
