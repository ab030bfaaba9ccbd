package dialog;

/**
 * Told the colour picked in a BlurLoadingDialog.
 */
public interface SaveDialogListener {
    void onColorChanged(int color);
}
