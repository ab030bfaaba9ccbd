package session;

/**
 * Stand-in for the video player's player id (outside code).
 */
public final class PlaybackTag {
}
