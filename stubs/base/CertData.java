package base;

/**
 * Stand-in for Google Play services' certificate data interface (the services are a host): a
 * signing certificate that answers binder calls for its bytes.
 */
public interface CertData {
}
