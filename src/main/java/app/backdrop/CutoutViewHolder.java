package app.backdrop;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * Row holder of BgCutoutAdapter: the thumbnail, its selection mark and its premium badge. The
 * fields are assigned in h().
 */
public final class CutoutViewHolder extends e1_2 {
    public ImageView image;
    public ImageView imageSelect;
    public ImageView primeIcon;

    public CutoutViewHolder(View view) {
        super(view);
    }
}
