/*
 * Holds the color circle, selection frame and divider views of a mode 1 color swatch item.
 */
package app.colorpicker;

import android.view.View;

import com.base.common.UI.ColorCircleView;

import recycler.BaseViewHolder;

public final class ColorPanelHolder extends BaseViewHolder {

    public ColorCircleView colorView;
    public View selectView;
    public View lineView;

    public ColorPanelHolder(View itemView) {
        super(itemView);
    }
}
