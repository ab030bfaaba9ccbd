package app.segment;

/**
 * Stand-in for the video library's segment session (outside code).
 */
public interface Session {
}
