package player;

/**
 * Shared player values.
 */
public final class PlayerDefaults {
    /** The index of an unset window or period. */
    public static final int index = -1;

    private PlayerDefaults() {
    }
}
