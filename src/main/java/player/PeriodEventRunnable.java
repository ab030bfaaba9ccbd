/*
 * Delivers one session event to a listener when run. run takes the listener from the client's
 * secondary owner and the window index and period from pair, then calls the one listener method
 * that kind selects.
 */
package player;

import android.util.Pair;

import emoji.HubTaskClient;

import media.MediaPeriodId;

import session.SessionEventListener;

import shape.EventHandlerOwner;

/**
 * Hands one session event of a period on to the owner's listener: kind 0 keys loaded, 1 keys
 * restored, 2 keys removed, 3 session released.
 */
public final class PeriodEventRunnable implements Runnable {
    public final HubTaskClient client;
    public final Pair pair;
    public final int kind;

    public PeriodEventRunnable(HubTaskClient client, Pair pair, int kind) {
        this.client = client;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both casts must hold, or run throws a ClassCastException before any callback is made.
        SessionEventListener listener = (SessionEventListener) ((EventHandlerOwner) client.secondary).listener;
        int index = (Integer) pair.first;
        MediaPeriodId period = (MediaPeriodId) pair.second;
        // Any kind other than 0, 1 or 2 lands on onSessionReleased, so kind 7 reports a release.
        switch (kind) {
            case 0:
                listener.onKeysLoaded(index, period);
                return;
            case 1:
                listener.onKeysRestored(index, period);
                return;
            case 2:
                listener.onKeysRemoved(index, period);
                return;
            default:
                listener.onSessionReleased(index, period);
        }
    }
}
