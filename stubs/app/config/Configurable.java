package app.config;

/**
 * Stand-in for a library's supplier of new lists (outside code).
 */
public interface Configurable {
    Object createList();
}
