package clock;

import permission.LegacyRationaleCallback;

/**
 * The clocks the scheduler is built with.
 */
public final class ClockModule {
    public static final LegacyRationaleCallback defaultClock = new LegacyRationaleCallback();
}
