package app.support;

/**
 * Size in pixels of the picture being edited, with the file's rotation applied (width and height
 * swapped for 90 and 270 degrees). 0 until a picture has been read.
 */
public final class RotationState {
    public static int width;
    public static int height;
}
