package h5;

/**
 * What a stroke on the DoodleView does: paint the colour, erase earlier strokes, or paint mosaic.
 */
public enum DoodleMode {
    DOODLE,
    ERASER,
    MOSAIC
}
