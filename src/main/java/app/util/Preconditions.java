package app.util;

/**
 * The argument check of {@link app.support.Checks} under the name the image targets use.
 */
public final class Preconditions {

    public static <T> T checkNotNull(String message, T object) {
        return app.support.Checks.checkNotNull(message, object);
    }
}
