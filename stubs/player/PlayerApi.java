package player;

/**
 * Stand-in for the video player's public interface (outside code).
 */
public interface PlayerApi {
}
