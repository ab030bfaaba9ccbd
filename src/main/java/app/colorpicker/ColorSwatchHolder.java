/*
 * Holds the color circle and selection ring view of a mode 0 swatch item.
 */
package app.colorpicker;

import android.view.View;

import com.base.common.UI.ColorCircleView;

import recycler.BaseViewHolder;

public final class ColorSwatchHolder extends BaseViewHolder {

    public ColorCircleView colorView;
    public View selectView;

    public ColorSwatchHolder(View itemView) {
        super(itemView);
    }
}
