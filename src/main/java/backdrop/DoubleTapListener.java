package backdrop;

/**
 * Listener type that ForgroundImageView accepts for a double tap on the picture.
 */
public interface DoubleTapListener {
}
