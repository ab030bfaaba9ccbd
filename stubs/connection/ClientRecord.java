package connection;

import common.ConnectionResult;

/**
 * Stand-in for the services library's record of a connecting client (outside code).
 */
public interface ClientRecord {
    void deliverResult(ConnectionResult result, Exception exception);
}
