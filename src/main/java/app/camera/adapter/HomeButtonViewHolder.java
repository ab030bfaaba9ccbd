/*
 * Holds the icon, label, clickable layout and prime badge of one home button; HomeButtonAdapter
 * fills these fields when it creates the holder.
 */
package app.camera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeButtonViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView textView;
    public View layout;
    public ImageView primeIconView;

    public HomeButtonViewHolder(View itemView) {
        super(itemView);
    }
}
