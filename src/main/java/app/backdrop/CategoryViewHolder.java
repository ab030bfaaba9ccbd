package app.backdrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import f1.e1_2;

/**
 * Row holder for mode 0 of BgWebAdapter. Its fields are assigned in h().
 */
public final class CategoryViewHolder extends e1_2
{
  public ImageView image;
  public TextView label;

  public CategoryViewHolder(final View view) {
    super(view);
  }
}
