/*
 * Holds the thumbnail and selection icon views for a frame-picker item; PipItemAdapter assigns
 * both.
 */
package pip.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PipItemHolder extends RecyclerView.ViewHolder {
    public ImageView frameView;
    public ImageView selectIcon;

    public PipItemHolder(View v) {
        super(v);
    }
}
