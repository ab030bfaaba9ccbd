package backdrop;

/**
 * Listener type that ForgroundImageView accepts for a fling on the picture.
 */
public interface FlingListener {
}
