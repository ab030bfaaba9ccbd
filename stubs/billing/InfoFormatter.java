package billing;

/**
 * Stand-in for the billing library's call holder (outside code): the client the call belongs to.
 */
public final class InfoFormatter {
    public final Object client;

    public InfoFormatter(Object client) {
        this.client = client;
    }
}
