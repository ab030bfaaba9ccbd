/*
 * Declares a no-argument close callback and a callback taking an int color.
 */
package app.colorpicker;

public interface ColorPickerListener {

    void onPanelClosed();

    void onColorChanged(int color);
}
