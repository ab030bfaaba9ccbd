package app.backdrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Row holder for mode 0 of BgWebAdapter. Its fields are assigned in onCreateViewHolder().
 */
public final class CategoryViewHolder extends BaseViewHolder
{
  public ImageView image;
  public TextView label;

  public CategoryViewHolder(final View view) {
    super(view);
  }
}
