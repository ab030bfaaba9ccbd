package decor;

/**
 * Receives the value chosen on a decor option control.
 */
public interface SelectionCallback {
    void onValueSelected(int value);
}
