package client;

import internal.AccountAccessor;

import java.util.Set;

/**
 * Stand-in for the services library's API client (outside code).
 */
public interface ClientApi {
    boolean isConnected();

    boolean requiresSignIn();

    Set getScopes();

    void getService(AccountAccessor accessor, Set scopes);

    void disconnectWithReason(String reason);
}
