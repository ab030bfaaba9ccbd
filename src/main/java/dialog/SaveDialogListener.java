package dialog;

/**
 * Told the colour picked in a ColorPickerDialog.
 */
public interface SaveDialogListener {
    void onColorChanged(int color);
}
