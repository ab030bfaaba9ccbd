package backdrop;

/**
 * Listener type that ForgroundImageView accepts for a single tap on the picture.
 */
public interface SingleTapListener {
}
