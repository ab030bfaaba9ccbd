package app.backdrop;

import android.view.View;

import com.base.common.UI.MarqueeTextView;

import recycler.BaseViewHolder;

/**
 * Row holder for the popular-tags mode of BgWebAdapter. Its field is assigned in onCreateViewHolder().
 */
public final class TitleViewHolder extends BaseViewHolder
{
  public MarqueeTextView title;

  public TitleViewHolder(final View view) {
    super(view);
  }
}
