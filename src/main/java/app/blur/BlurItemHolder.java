/*
 * View holder for blur-mode rows; the adapter fills both image fields right after inflation.
 */
package app.blur;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class BlurItemHolder extends BaseViewHolder
{
	public ImageView itemImage;
	public ImageView changeImage;

	public BlurItemHolder(View view) {
		super(view);
	}
}
