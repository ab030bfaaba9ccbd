/*
 * Holds the circle that shows the mosaic bitmap and the selection frame for the mode 1 item at
 * position 0.
 */
package app.colorpicker;

import android.view.View;

import com.base.common.UI.ColorCircleView;

import recycler.BaseViewHolder;

public final class DoodleColorHolder extends BaseViewHolder {

    public ColorCircleView colorView;
    public View selectedFrame;

    public DoodleColorHolder(View itemView) {
        super(itemView);
    }
}
