package app.backdrop;

import android.view.View;
import android.widget.ImageView;

import f1.e1_2;

/**
 * Row holder for mode 1 of BgWebAdapter. Its field is assigned in h().
 */
public final class ImageViewHolder extends e1_2
{
  public ImageView image;

  public ImageViewHolder(final View view) {
    super(view);
  }
}
