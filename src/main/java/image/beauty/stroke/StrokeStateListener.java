package image.beauty.stroke;

/**
 * Marks a listener that GlitterView accepts for its finger strokes.
 */
public interface StrokeStateListener {
}
