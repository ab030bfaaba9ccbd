package app.colorpicker;

import android.view.View;

import com.base.common.UI.ColorCircleView;

import recycler.BaseViewHolder;

/**
 * Holds one entry of the plain colour list; the adapter assigns the views after construction.
 */
public final class ColorItemHolder extends BaseViewHolder {
    public ColorCircleView colorView;
    public View selectView;
    public View lineView;

    public ColorItemHolder(View itemView) {
        super(itemView);
    }
}
