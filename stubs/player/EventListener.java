package player;

/**
 * Stand-in for the device player's event listener (a host): z is told the playback state (1 idle,
 * 3 ready, 4 ended) and whether the player plays when ready.
 */
public interface EventListener {
    void z(int playbackState, boolean playWhenReady);
}
