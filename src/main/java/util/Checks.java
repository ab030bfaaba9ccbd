package util;

/**
 * Small argument checks.
 */
public final class Checks {

    private Checks() {
    }

    /** Returns the object, or throws a NullPointerException when it is null. */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
