package components;

import java.util.Set;

/**
 * Stand-in for the component runtime's container (outside code): the registered instances of a
 * type.
 */
public interface ComponentContainer {
    Set setOf(Class type);
}
