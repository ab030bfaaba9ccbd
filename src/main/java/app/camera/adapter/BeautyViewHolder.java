/*
 * Holds the level view of one beauty item; BeautyAdapter assigns the field right after inflating
 * the item.
 */
package app.camera.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.camera.UI.BeautyLevelView;

public final class BeautyViewHolder extends RecyclerView.ViewHolder {

    public BeautyLevelView beautyLevelView;
    public BeautyViewHolder(View itemView) {
        super(itemView);
    }
}
