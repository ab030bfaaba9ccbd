package app.component;

/**
 * Stand-in for the component runtime's container (outside code): the registered instance of a
 * type.
 */
public interface ComponentLookup {
    Object find(Class type);
}
