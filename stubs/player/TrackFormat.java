package player;

/**
 * Stand-in for the video player's track format of a renderer (outside code).
 */
public final class TrackFormat {
}
