package app.backdrop;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

/**
 * Row holder for mode 1 of BgWebAdapter. Its field is assigned in onCreateViewHolder().
 */
public final class ImageViewHolder extends BaseViewHolder
{
  public ImageView image;

  public ImageViewHolder(final View view) {
    super(view);
  }
}
