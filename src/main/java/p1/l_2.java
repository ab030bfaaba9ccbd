package p1;

/**
 * Receives the store's answer to a product details query.
 */
public interface l_2 {
    void k(f_2 result, g8.c_2 details);
}
