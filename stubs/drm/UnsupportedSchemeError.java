package drm;

/**
 * Stand-in for the video player's error for a protection scheme the device can't handle (outside
 * code).
 */
public final class UnsupportedSchemeError extends Exception {
}
