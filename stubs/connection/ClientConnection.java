/*
 * Holds an API client, its key and registry; subclasses define how failures are reported.
 */
package connection;

import client.ClientApi;
import common.ConnectionResult;
import internal.AccountAccessor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the services library's connection of one API client (outside code).
 */
public abstract class ClientConnection {
    public final Registry registry;
    public final Object clientKey;
    public final ClientApi client;
    public boolean connectRequested;
    public AccountAccessor accessor;
    public Set scopes;

    public ClientConnection(Registry registry, Object clientKey, ClientApi client) {
        this.registry = registry;
        this.clientKey = clientKey;
        this.client = client;
    }

    public abstract void notifyFailed(ConnectionResult result);

    /** The client records by key. */
    public static final class Registry {
        public final Map clients = new ConcurrentHashMap();
    }
}
