package app.sticker2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * One collage ratio row. The fields start null; the adapter that creates this holder assigns them.
 */
public final class CollageRatioHolder extends BaseViewHolder {
    public ImageView ratioIcon;
    public TextView ratioText;

    public CollageRatioHolder(View view) {
        super(view);
    }
}
