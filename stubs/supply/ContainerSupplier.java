package supply;

/**
 * Stand-in for the collection library's supplier of backing containers (outside code).
 */
public interface ContainerSupplier {
    Object createContainer();
}
