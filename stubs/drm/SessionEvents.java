package drm;

/**
 * Stand-in for the video player's session event dispatcher (outside code).
 */
public interface SessionEvents {
}
