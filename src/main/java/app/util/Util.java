package app.util;

/**
 * Checks on image request sizes.
 */
public final class Util {
    private Util() {
    }

    /**
     * Whether both sides are positive or {@link Integer#MIN_VALUE}, the original size.
     */
    public static boolean isValidDimensions(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
