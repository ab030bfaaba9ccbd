package drm;

/**
 * Stand-in for the video player's protected-content session (outside code).
 */
public interface ProtectedSession {
}
