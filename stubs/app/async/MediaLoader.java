package app.async;

/**
 * Stand-in for a media loader component of the component runtime (outside code).
 */
public interface MediaLoader {
}
