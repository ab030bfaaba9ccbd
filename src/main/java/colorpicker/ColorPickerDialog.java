package colorpicker;

import android.widget.EditText;

/**
 * The colour picker dialog's parts: the hex colour field, the picker it sets and the field's
 * normal text colour (red marks an unreadable entry).
 */
public final class ColorPickerDialog {
    public EditText colorInput;
    public ColorPickerView colorPicker;
    public int defaultTextColor;
}
