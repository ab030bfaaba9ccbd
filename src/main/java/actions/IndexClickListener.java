package actions;

import android.graphics.Color;
import android.view.View;

import app.colorpicker.ColorPanelAdapter;
import app.colorpicker.ColorPickerListener;
import app.colorpicker.ColorSelectListener;

/**
 * Click on a swatch of a colour panel that holds no colour value of its own. Kind 27 is a border
 * fill colour: it is selected, applied to the adapter's border and passed to the adapter's
 * listener; kind 28 is the doodle panel's mosaic entry: it is selected and the panel's listener
 * told that the colours were left.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final ColorPanelAdapter adapter;
    public final int index;
    public final int kind;

    public IndexClickListener(ColorPanelAdapter adapter, int index, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.selectIndex(index);
        if (kind == 28) {
            if (adapter.listener instanceof ColorPickerListener) {
                ((ColorPickerListener) adapter.listener).onPanelClosed();
            }
            return;
        }
        int color = Color.parseColor("#" + adapter.colors[index]);
        if (adapter.borderView != null) {
            adapter.borderView.setFillColor(color);
        }
        if (adapter.listener instanceof ColorSelectListener) {
            ((ColorSelectListener) adapter.listener).onColorPicked(color, adapter.colors[index]);
        }
    }
}
