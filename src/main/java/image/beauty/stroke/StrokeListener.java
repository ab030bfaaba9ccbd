package image.beauty.stroke;

/**
 * Told by HairAndLipColorView when a finger stroke has been drawn, so the tool can show its
 * controls again.
 */
public interface StrokeListener {
    void restoreVisibility();
}
