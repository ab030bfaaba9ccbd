package clock;

/**
 * A source of the current time.
 */
public interface Clock {
    long getTime();
}
