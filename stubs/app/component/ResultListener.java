package app.component;

/**
 * Stand-in for the component runtime's factory (outside code): builds a component from the
 * components it looks up.
 */
public interface ResultListener {
    Object createFactory(ComponentLookup lookup);
}
