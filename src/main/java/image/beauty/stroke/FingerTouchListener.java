package image.beauty.stroke;

/**
 * Marks a listener that BrushView accepts for its finger strokes.
 */
public interface FingerTouchListener {
}
