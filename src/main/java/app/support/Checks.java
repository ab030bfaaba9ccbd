package app.support;

/**
 * Argument checks that fail with a message naming what was missing.
 */
public final class Checks {

    /** Returns object, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(String message, T object) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
