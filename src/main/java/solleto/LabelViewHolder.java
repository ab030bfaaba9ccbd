/*
 * Holds an image view and a title text view for one labeled list item.
 */
package solleto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class LabelViewHolder extends BaseViewHolder {
    public ImageView imageView;
    public TextView titleView;

    public LabelViewHolder(View view) {
        super(view);
    }
}
