/*
 * Wraps up to three objects and an int kind into a Runnable that, when run, casts them to the
 * types its kind expects and hands them on. Kinds 0 and 4 build an analytics action from a track
 * format and a reuse result and send it through the player's event collector, with codes 1009 and
 * 1017. Kind 1 sets up emoji metadata loading on a given executor. Kind 5 rebuilds the period
 * tracker from a list. Kinds 2, 3, 6 and any other value forward a window index, period key and
 * payload to a media-data or session-error listener. Casts happen inside run(), so a wrong
 * argument type only shows up as a ClassCastException when the task runs, not when it is built.
 */
package app.photo;

import android.util.Pair;

import analytics.EventAction;
import analytics.EventCollector;
import analytics.EventStamp;
import app.download.dialog.DownloadDialogHelper;
import collect.ItemList;
import collect.ListBuilder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2;
import decoder.ReuseResult;
import drm.TaskListener;
import fontconfig.FontConfigFactory;
import emoji.HubTaskClient;
import loader.LoadCallback;
import media.FaceDetectTask;
import media.MediaPeriodId;
import media.SeekBarListener;
import media.ThumbnailSaver;
import platform.BuildInfo;
import player.MediaPlayer;
import player.PlayerApi;
import player.PlayerCore;
import player.PlayerEventAction;
import player.PlayerHolder;
import player.TimelinePeriod;
import player.TrackFormat;
import session.SessionEventListener;
import shape.EventHandlerOwner;

import java.util.concurrent.ThreadPoolExecutor;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 6 have their own cases, and any other value falls
     * to the default session-error branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RendererBridge bridge = (RendererBridge) this.first;
                // Each bare getClass() call dereferences its receiver, so a null bridge, holder or
                // player fails here with a NullPointerException before any event is sent.
                bridge.getClass();
                int sdkInt = BuildInfo.sdkInt;
                PlayerHolder holder = bridge.playerHolder;
                holder.getClass();
                MediaPlayer mediaPlayer = holder.player;
                mediaPlayer.getClass();
                EventCollector collector = mediaPlayer.analytics;
                // One timestamp is taken and passed both as sendEvent's first argument and into
                // the action, so the two carry the same event time.
                EventStamp eventInfo = collector.currentEventTime();
                collector.sendEvent(eventInfo, 1009, new EventAction(eventInfo, (TrackFormat) this.second, (ReuseResult) this.third));
                return;
            }
            case 1: {
                DownloadDialogHelper emojiLoader = (DownloadDialogHelper) this.first;
                LoadCallback callback = (LoadCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                emojiLoader.getClass();
                try {
                    // A null config is turned into an exception inside the try, so it reaches the
                    // same failure path as any other error below.
                    androidx.emoji2.text.h_2 config = FontConfigFactory.create(emojiLoader.appContext);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.t_2 metadataLoader = (androidx.emoji2.text.t_2) (androidx.emoji2.text.l_2) config.b;
                    // The executor is assigned inside a synchronized block, so other threads that
                    // lock the same object see the new value.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = executor;
                    }
                    ((androidx.emoji2.text.l_2) config.b).a(
                            new androidx.emoji2.text.n_2(
                                    callback,
                                    executor
                            )
                    );
                } catch (Throwable throwable) {
                    // Any Throwable, including the missing-provider exception above, is reported
                    // to the callback, and the executor is shut down so it accepts no further
                    // tasks.
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 2: {
                ThumbnailSaver saver = (ThumbnailSaver) this.first;
                // Case 2 takes the window index and period key from the saver, while the payload
                // comes from third.
                int index = saver.index;
                MediaPeriodId key = (MediaPeriodId) saver.key;
                ((SeekBarListener) this.second).onMediaDataChanged(
                        index,
                        key,
                        (FaceDetectTask) this.third
                );
                return;
            }
            case 3: {
                TaskListener listener = (TaskListener) this.first;
                // Same shape as case 2, but the values come from the TaskListener and the third
                // object is delivered as a session error.
                int windowIndex = listener.windowIndex;
                MediaPeriodId periodKey = listener.periodKey;
                ((SessionEventListener) this.second).onSessionError(
                        windowIndex,
                        periodKey,
                        (Exception) this.third
                );
                return;
            }
            case 4: {
                RendererBridge cm2 = (RendererBridge) this.first;
                cm2.getClass();
                int sdkInt = BuildInfo.sdkInt;
                PlayerHolder cm = cm2.playerHolder;
                cm.getClass();
                MediaPlayer mAudioManager = cm.player;
                mAudioManager.getClass();
                EventCollector m1 = mAudioManager.analytics;
                EventStamp eventInfo = m1.currentEventTime();
                PlayerEventAction m = new PlayerEventAction(
                        eventInfo,
                        (TrackFormat) this.second,
                        (ReuseResult) this.third
                );
                // Kinds 0 and 4 differ only in this event code (1009 against 1017) and in the
                // action class wrapped around the same format and reuse result.
                int trackNo = 1017;
                m1.sendEvent(
                        eventInfo,
                        trackNo,
                        m
                );
                return;
            }
            case 5: {
                PlayerCore core = (PlayerCore) this.first;
                core.getClass();
                // The builder is finished once, and the same list feeds both the conversion below
                // and the emptiness check.
                ItemList numTracks = ((ListBuilder) this.second).build();
                EventCollector collector = core.eventCollector;
                PlayerApi cm3 = collector.player;
                cm3.getClass();
                ra_2 customView = collector.periodTracker;
                customView.getClass();
                customView.b = ua.y_2.l(numTracks);
                boolean isEmpty = numTracks.isEmpty();
                // On an empty list, the first-period and added-item fields are left untouched, so
                // their earlier values stay in the tracker.
                if (!isEmpty) {
                    customView.e = (MediaPeriodId) numTracks.get(0);
                    MediaPeriodId addedMediaItem = (MediaPeriodId) this.third;
                    addedMediaItem.getClass();
                    customView.f = addedMediaItem;
                }
                // This value is computed only while it is still null, so a value set by an earlier
                // run is kept.
                if ((MediaPeriodId) customView.d == null) {
                    customView.d = ra_2.f(
                            cm3,
                            (ua.y_2) customView.b,
                            (MediaPeriodId) customView.e,
                            (TimelinePeriod) customView.a
                    );
                }
                // The timeline refresh runs last, after every tracker field above has been
                // updated.
                customView.l(((MediaPlayer) cm3).getTimeline());
                return;
            }
            case 6: {
                // `first`'s secondary must be an EventHandlerOwner. `second` pairs a window index with a
                // period key.
                SeekBarListener ui = (SeekBarListener) ((EventHandlerOwner) ((HubTaskClient) this.first).secondary).listener;
                Pair pair = (Pair) this.second;
                ui.onMediaDataChanged(
                        (Integer) pair.first,
                        (MediaPeriodId) pair.second,
                        (FaceDetectTask) this.third
                );
                return;
            }
            default: {
                // Mirrors case 6 but reports an error to a SessionEventListener. pair.first is
                // unboxed to an int, so a null window index throws a NullPointerException.
                SessionEventListener ui = (SessionEventListener) ((EventHandlerOwner) ((HubTaskClient) this.first).secondary).listener;
                Pair pair = (Pair) this.second;
                ui.onSessionError(
                        (Integer) pair.first,
                        (MediaPeriodId) pair.second,
                        (Exception) this.third
                );
                return;
            }
        }
    }

    /**
     * Arguments come in the order first, second, third, and then kind, which differs from the
     * field order.
     */
    public ActionRunnable(Object f, Object s, Object t, int kind) {
        this.kind = kind;
        this.third = t;
        this.first = f;
        this.second = s;
    }
}
