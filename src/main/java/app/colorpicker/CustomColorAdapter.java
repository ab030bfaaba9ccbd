/*
 * Reuses the mode 1 color list but reports exactly colors.length items, all of view type 1, so
 * there is no mosaic item and each position equals its colors index. selectColor selects the first
 * entry whose parsed color equals the given int, or clears the selection with -1. Six-digit
 * entries parse to opaque colors, so an int with any other alpha never matches.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Color;

public final class CustomColorAdapter extends ColorPanelAdapter {

    public CustomColorAdapter(Context context, ColorPickerListener colorPickerListener) {
        super(context, colorPickerListener);
        selectedIndex = 1;
    }

    @Override
    public final int getItemCount() {
        return colors.length;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    public final void selectColor(int color) {
        for (int i = 0; i < this.colors.length; i++) {
            if (color == Color.parseColor("#" + this.colors[i])) {
                selectIndex(i);
                return;
            }
        }
        selectIndex(-1);
    }
}
