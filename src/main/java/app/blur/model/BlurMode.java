package app.blur.model;

/**
 * How the paint blur view applies strokes: along the finger path, or as grid squares.
 */
public enum BlurMode {
    PATH,
    GRID
}
