package app.colorpicker;

import android.graphics.Color;
import android.view.View;

/**
 * Click on a colour of the plain colour list: it is selected and passed, as a colour and as its
 * hex string, to the adapter's listener.
 */
public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorPanelAdapter adapter;
    public final int index;
    public final int kind;

    public ColorItemClickListener(ColorPanelAdapter adapter, int index, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.selectIndex(index);
        if (adapter.listener instanceof ColorSelectListener) {
            ((ColorSelectListener) adapter.listener).onColorPicked(Color.parseColor("#" + adapter.colors[index]), adapter.colors[index]);
        }
    }
}
