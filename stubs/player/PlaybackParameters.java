package player;

/**
 * Stand-in for the device player's playback parameters (a host): the playback speed.
 */
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
