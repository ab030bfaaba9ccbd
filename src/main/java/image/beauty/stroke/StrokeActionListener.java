package image.beauty.stroke;

/**
 * Marks a listener that MakeupView accepts for its finger strokes.
 */
public interface StrokeActionListener {
}
