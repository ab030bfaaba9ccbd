package internal;

/**
 * Stand-in for the services library's constants (outside code).
 */
public final class ApiConstants {
    public static final int stubVersion = 0;
}
