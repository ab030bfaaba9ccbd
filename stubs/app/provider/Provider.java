package app.provider;

/**
 * Stand-in for a library's provider (outside code): get() hands out the value.
 */
public interface Provider {
    Object get();
}
