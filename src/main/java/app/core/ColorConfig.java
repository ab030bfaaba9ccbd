package app.core;

/**
 * Colour values (hex, without '#') that the test mode switch in the settings screen sets.
 */
public final class ColorConfig {
    public static String primaryColor;
    public static String secondaryColor;
}
