/*
 * Delivers one load event to a listener when run. run takes the listener from the client's
 * secondary owner and the window index and period from pair, then calls the listener method that
 * kind picks, passing loadInfo and data on unchanged.
 */
package player;

import android.util.Pair;

import emoji.HubTaskClient;

import media.FaceDetectTask;
import media.LoadInfo;
import media.MediaPeriodId;
import media.SeekBarListener;

import shape.EventHandlerOwner;

/**
 * Hands one load event of a period on to the owner's listener: kind 0 started, 1 completed,
 * 2 canceled.
 */
public final class LoadEventRunnable implements Runnable {
    public final HubTaskClient client;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final FaceDetectTask data;
    public final int kind;

    public LoadEventRunnable(HubTaskClient client, Pair pair, LoadInfo loadInfo, FaceDetectTask data, int kind) {
        this.client = client;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both casts must hold, or run throws a ClassCastException before any callback is made.
        SeekBarListener listener = (SeekBarListener) ((EventHandlerOwner) client.secondary).listener;
        int index = (Integer) pair.first;
        MediaPeriodId period = (MediaPeriodId) pair.second;
        // Every kind other than 0 or 1 falls through to onLoadCanceled, so kind 5 also reports a
        // cancel.
        switch (kind) {
            case 0:
                listener.onLoadStarted(index, period, loadInfo, data);
                return;
            case 1:
                listener.onLoadCompleted(index, period, loadInfo, data);
                return;
            default:
                listener.onLoadCanceled(index, period, loadInfo, data);
        }
    }
}
