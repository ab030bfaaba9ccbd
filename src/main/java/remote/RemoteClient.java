package remote;

/**
 * A client connected to a remote service; q() is the service.
 */
public class RemoteClient {
    public final RemoteService service;

    public RemoteClient(RemoteService service) {
        this.service = service;
    }

    public Object q() {
        return service;
    }
}
