package app.async;

/**
 * Stand-in for the component runtime's event dispatcher component (outside code).
 */
public interface Dispatcher {
}
