package util;

/**
 * Mode values stored as ints count from 1 (0 stands for no mode); this turns such a value into
 * its 0-based ordinal for switches.
 */
public final class TouchModeUtils {
    private TouchModeUtils() {
    }

    /** Returns mode - 1; a mode of 0 (unset) throws NullPointerException, like a null enum. */
    public static int ordinal(int mode) {
        if (mode == 0) {
            throw new NullPointerException();
        }
        return mode - 1;
    }
}
