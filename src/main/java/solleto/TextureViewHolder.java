/*
 * Holds the check mark and the image view of one texture background item.
 */
package solleto;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class TextureViewHolder extends BaseViewHolder {
    public View checkView;
    public ImageView imageView;

    public TextureViewHolder(View view) {
        super(view);
    }
}
