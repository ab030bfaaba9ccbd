package player;

/**
 * Stand-in for the device player's playback parameters (a host): the playback speed.
 */
public final class o1_2 {
    public final float speed;

    public o1_2(float speed) {
        this.speed = speed;
    }
}
