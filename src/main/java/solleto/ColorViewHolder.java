/*
 * Holds the check mark, color swatch and divider views of one background color row.
 */
package solleto;

import android.view.View;

import recycler.BaseViewHolder;

public final class ColorViewHolder extends BaseViewHolder {
    public View checkView;
    public View colorView;
    public View lineView;

    public ColorViewHolder(View view) {
        super(view);
    }
}
