package session;

import media.MediaPeriodId;

/**
 * Told of the events of the protected-content sessions of a media source's periods.
 */
public interface SessionEventListener {
    void onSessionAcquired(int index, MediaPeriodId period, int state);

    void onKeysLoaded(int index, MediaPeriodId period);

    void onSessionError(int index, MediaPeriodId period, Exception error);

    void onKeysRestored(int index, MediaPeriodId period);

    void onKeysRemoved(int index, MediaPeriodId period);

    void onSessionReleased(int index, MediaPeriodId period);
}
