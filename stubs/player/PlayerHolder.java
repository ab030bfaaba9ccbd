package player;

/**
 * Stand-in for the video player's holder of the player (outside code).
 */
public final class PlayerHolder {
    public MediaPlayer player;
}
