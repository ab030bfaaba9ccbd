package permission;

import clock.Clock;

/**
 * The wall clock: the current time in milliseconds since the epoch.
 */
public final class LegacyRationaleCallback implements Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
