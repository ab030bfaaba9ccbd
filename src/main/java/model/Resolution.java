package model;

/**
 * One size the picture can be saved at: width and height in pixels and the quality name shown
 * for it (Original, High, Middle, Normal).
 */
public class Resolution {
    public final int width;
    public final int height;
    public final String name;

    public Resolution(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /** The size as the save dialog shows it, e.g. "1080x1440". */
    public String getResolutionText() {
        return width + "x" + height;
    }
}
