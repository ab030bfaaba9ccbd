package app.backdrop;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Row holder of BgCutoutAdapter: the thumbnail, its selection mark and its premium badge. The
 * fields are assigned in onCreateViewHolder().
 */
public final class CutoutViewHolder extends BaseViewHolder {
    public ImageView image;
    public ImageView imageSelect;
    public ImageView primeIcon;

    public CutoutViewHolder(View view) {
        super(view);
    }
}
