package remote;

/**
 * Sends requests to a remote service.
 */
public class RemoteManager {
}
