package timing;

/**
 * Holds the shortest interval, in milliseconds, allowed between two runs.
 */
public final class IntervalLimiter {
    public final long intervalMillis;

    public IntervalLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
