package x8;

/**
 * Stand-in for Google Play services' internal preconditions (the services are a host).
 */
public final class t_2 {
    private t_2() {
    }

    /** Throws IllegalArgumentException with {@code message} unless {@code condition} holds. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws NullPointerException when {@code value} is null, else returns it. */
    public static Object e(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
