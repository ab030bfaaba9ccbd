package pool;

/**
 * Stand-in for the collection library's reset of a reused list (outside code).
 */
public interface ListRecycler {
    void clearList(Object list);
}
