package config;

/**
 * App-wide setting read by the tag panel when it is hidden.
 */
public final class AppConfig {
    public static int mode;
}
