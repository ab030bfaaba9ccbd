package drm;

/**
 * Stand-in for the video player's reservation of a session (outside code). EMPTY holds nothing.
 */
public interface SessionReference {
    SessionReference EMPTY = () -> {
    };

    void release();
}
