/*
 * View holder for splash-mode rows; the adapter fills both image fields right after inflation.
 */
package app.blur;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class SplashItemHolder extends BaseViewHolder
{
	public ImageView itemImage;
	public ImageView changeImage;

	public SplashItemHolder(View view) {
		super(view);
	}
}
