/*
 * Keeps references to one item's icon, its badge image and a RotateLoading spinner view, which the
 * creating code assigns after construction.
 */
package app.colorpicker;

import android.view.View;
import android.widget.ImageView;

import com.progress.loading.rotate.RotateLoading;

import recycler.BaseViewHolder;

public final class RotateLoadingHolder extends BaseViewHolder {

    public ImageView icon;
    public ImageView badge;

    public RotateLoading loadingView;

    public RotateLoadingHolder(View itemView) {
        super(itemView);
    }
}
