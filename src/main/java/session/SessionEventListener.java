package session;

import media.ProductionFragment;

/**
 * Told of the events of the protected-content sessions of a media source's periods.
 */
public interface SessionEventListener {
    void onSessionAcquired(int index, ProductionFragment period, int state);

    void onKeysLoaded(int index, ProductionFragment period);

    void onSessionError(int index, ProductionFragment period, Exception error);

    void onKeysRestored(int index, ProductionFragment period);

    void onKeysRemoved(int index, ProductionFragment period);

    void onSessionReleased(int index, ProductionFragment period);
}
