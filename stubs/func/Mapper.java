package func;

/**
 * Stand-in for the collection library's function (outside code).
 */
public interface Mapper {
    Object apply(Object obj);
}
