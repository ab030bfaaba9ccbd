/*
 * Passes a media period's load error to a listener when run: the values captured at construction
 * go on unchanged to SeekBarListener.onLoadError.
 */
package media;

import android.util.Pair;

import emoji.HubTaskClient;

import java.io.IOException;

import shape.EventHandlerOwner;

/**
 * Hands a failed load of a period on to the owner's listener (kind 1).
 */
public final class ConcealAnimationListener implements Runnable {
    public final HubTaskClient client;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final FaceDetectTask data;
    public final IOException error;
    public final boolean canceled;
    public final int kind;

    public ConcealAnimationListener(HubTaskClient client, Pair pair, LoadInfo loadInfo, FaceDetectTask data, IOException error, boolean canceled, int kind) {
        this.client = client;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.data = data;
        this.error = error;
        this.canceled = canceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        // client.secondary must be an EventHandlerOwner whose listener is a SeekBarListener, or a
        // cast throws ClassCastException.
        SeekBarListener listener = (SeekBarListener) ((EventHandlerOwner) client.secondary).listener;
        // pair.first is unboxed as the window index, so it must be a non-null Integer.
        listener.onLoadError((Integer) pair.first, (MediaPeriodId) pair.second, loadInfo, data, error, canceled);
    }
}
