package share;

/**
 * Listener handed to a share action; it reacts through the methods of the other callbacks its
 * implementation carries.
 */
public interface ShareListener {
}
