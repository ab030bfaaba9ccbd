/*
 * Holds the check mark and the image view of one gradient background item.
 */
package solleto;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class GradientViewHolder extends BaseViewHolder {
    public View checkView;
    public ImageView gradientView;

    public GradientViewHolder(View view) {
        super(view);
    }
}
