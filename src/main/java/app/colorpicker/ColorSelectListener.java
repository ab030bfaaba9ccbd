/*
 * Declares two callbacks: one taking an index and a string, one taking an index.
 */
package app.colorpicker;

public interface ColorSelectListener {
    void onColorPicked(int i, String str);

    void onColorClick(int i);
}
