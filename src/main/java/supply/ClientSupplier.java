package supply;

/**
 * Makes a client on demand.
 */
public interface ClientSupplier {

    Object createClient();
}
