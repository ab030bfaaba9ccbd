package app.blur.model;

/**
 * What the paint blur view paints: aero glass blur, or mosaic grid.
 */
public enum BlurEffect {
    BLUR,
    GRID
}
