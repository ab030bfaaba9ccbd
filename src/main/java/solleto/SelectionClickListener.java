/*
 * Handles a tap on a color item and writes the choice back into the adapter that created the
 * listener. In mode 0 it sends a "set_background_color" broadcast, limited to this package, with
 * the color and position, using the StickerAdapter's reused Intent, and then moves the selection.
 * In the other mode it notifies the color panel's listener and moves that panel's selection.
 */
package solleto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.colorpicker.ColorPanelAdapter;
import app.colorpicker.ColorPickerListener;

import recycler.BaseListAdapter;

public final class SelectionClickListener implements View.OnClickListener {
    // 0: background color item, otherwise color panel item
    public final int mode;
    public final BaseListAdapter target;
    /**
     * Holds the color value in mode 0 and the selected position in the other mode.
     */
    public final int colorOrIndex;
    public final int index;

    public SelectionClickListener(BaseListAdapter target, int colorOrIndex, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.colorOrIndex = colorOrIndex;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                StickerAdapter adapter = (StickerAdapter) target;
                Intent intent = (Intent) adapter.data;
                // The Intent is created once and kept in the adapter's data, so later clicks
                // overwrite its extras.
                if (intent == null) {
                    intent = new Intent("set_background_color");
                    adapter.data = intent;
                }
                intent.putExtra("color", colorOrIndex);
                ((Intent) adapter.data).putExtra("position", index);
                ((Intent) adapter.data).setPackage(((Context) adapter.context).getPackageName());
                ((Context) adapter.context).sendBroadcast((Intent) adapter.data);
                if (adapter.selectedIndex != index) {
                    adapter.selectedIndex = index;
                }
                // Refreshes every time, even when the same item is tapped again.
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                ColorPanelAdapter adapter = (ColorPanelAdapter) target;
                ColorPickerListener listener = (ColorPickerListener) adapter.listener;
                if (listener != null) {
                    listener.onColorChanged(index);
                }
                // The panel redraws only when the selection actually changes.
                if (adapter.selectedIndex != colorOrIndex) {
                    adapter.selectedIndex = colorOrIndex;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
