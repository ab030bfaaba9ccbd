package callbacks;

import android.view.View;

import app.colorpicker.ColorPanelAdapter;
import app.colorpicker.ColorPickerListener;

/**
 * Click on a colour of the doodle panel: it is selected and its colour passed to the panel's
 * listener.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorPanelAdapter adapter;
    public final int index;
    public final int color;
    public final int kind;

    public ColorClickListener(ColorPanelAdapter adapter, int index, int color, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.selectIndex(index);
        if (adapter.listener instanceof ColorPickerListener) {
            ((ColorPickerListener) adapter.listener).onColorChanged(color);
        }
    }
}
