package components;

/**
 * Stand-in for the component runtime's factory (outside code): builds a component from its
 * container.
 */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}
