/*
 * Holds one decor row's views; DecorAdapter.onCreateViewHolder fills these fields once, and
 * onBindViewHolder updates the image, badges, spinner and highlight through them.
 */
package app.decor2;

import android.view.View;
import android.widget.ImageView;

import com.progress.loading.rotate.RotateLoading;

import recycler.BaseViewHolder;

public final class DecorViewHolder extends BaseViewHolder {
    public ImageView decorImage;
    public ImageView downloadIcon;
    public RotateLoading loadingView;
    public View layout;
    public ImageView primeIcon;
    public View selectView;

    public DecorViewHolder(View view) {
        super(view);
    }
}
