/*
 * Immutable boolean value compared by its content, with one shared instance for false.
 */
package player;

public final class BooleanFlag {
    public static final BooleanFlag FALSE_INSTANCE = new BooleanFlag(false);
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BooleanFlag.class != obj.getClass()) {
            return false;
        }
        BooleanFlag booleanFlag = (BooleanFlag) obj;
        return this.enabled == booleanFlag.enabled;
    }

    @Override
    public int hashCode() {
        // True hashes to 0 and false to 1, which stays consistent with equals because equals
        // compares only enabled.
        return this.enabled ? 0 : 1;
    }
}
