/*
 * Delivers a session-acquired event. run casts the client's secondary object to an
 * EventHandlerOwner and takes its listener. It passes the Integer and the MediaPeriodId unpacked
 * from pair, together with the stored state. run does not read kind.
 */
package events;

import android.util.Pair;

import emoji.HubTaskClient;

import media.MediaPeriodId;

import session.SessionEventListener;

import shape.EventHandlerOwner;

/**
 * Hands a session's new state on to the owner's listener (kind 3: session acquired).
 */
public final class StateEventRunnable implements Runnable {
    public final HubTaskClient client;
    public final Pair pair;
    public final int state;
    public final int kind;

    public StateEventRunnable(HubTaskClient client, Pair pair, int state, int kind) {
        this.client = client;
        this.pair = pair;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throws if secondary is not an EventHandlerOwner or its listener is not a
        // SessionEventListener.
        SessionEventListener listener = (SessionEventListener) ((EventHandlerOwner) client.secondary).listener;
        listener.onSessionAcquired((Integer) pair.first, (MediaPeriodId) pair.second, state);
    }
}
