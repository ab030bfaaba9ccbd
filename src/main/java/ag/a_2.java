package ag;

/**
 * Provides an instance on request.
 */
public interface a_2 {
    Object get();
}
