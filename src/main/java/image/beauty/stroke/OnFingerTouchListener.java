package image.beauty.stroke;

/**
 * Marks a listener that ConcealView accepts for its finger strokes.
 */
public interface OnFingerTouchListener {
}
