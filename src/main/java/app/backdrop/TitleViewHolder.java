package app.backdrop;

import android.view.View;

import com.base.common.UI.MarqueeTextView;

import f1.e1_2;

/**
 * Row holder for the popular-tags mode of BgWebAdapter. Its field is assigned in h().
 */
public final class TitleViewHolder extends e1_2
{
  public MarqueeTextView title;

  public TitleViewHolder(final View view) {
    super(view);
  }
}
