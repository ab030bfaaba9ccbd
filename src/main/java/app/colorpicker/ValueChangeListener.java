package app.colorpicker;

/**
 * Receives a colour or value picked on a colour control.
 */
public interface ValueChangeListener {
    void onValueChanged(int value);
}
