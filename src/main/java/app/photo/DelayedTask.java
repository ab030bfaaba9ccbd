/*
 * Runs one of two analytics reports for a RendererBridge's player, carrying DecoderStats as the
 * payload. Kind 0 stamps the event with the collector's current event time and sends code 1007.
 * Any other kind takes the timestamp for the period key held by the collector's period tracker and
 * sends code 1013.
 */
package app.photo;

import analytics.EventAction;
import analytics.EventCollector;
import analytics.EventStamp;
import decoder.DecoderStats;
import media.PeriodKey;
import platform.BuildInfo;
import player.MediaPlayer;
import player.PlayerEventAction;
import player.PlayerHolder;

public final class DelayedTask implements Runnable {
    public final RendererBridge owner;
    public final DecoderStats arg;
    /**
     * Zero selects the 1007 event, and every other value selects the 1013 event.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RendererBridge owner2 = this.owner;
                // getClass() on the owner makes a null owner fail here with a
                // NullPointerException, before the player is read.
                owner2.getClass();
                int sdkInt = BuildInfo.sdkInt;
                MediaPlayer cm2 = owner2.playerHolder.player;
                DecoderStats listener = this.arg;
                cm2.getClass();
                EventCollector dispatcher = cm2.analytics;
                EventStamp eventInfo = dispatcher.currentEventTime();
                EventAction q2 = new EventAction(eventInfo, listener, 9);
                dispatcher.sendEvent(eventInfo, 1007, q2);
                return;
            }
            default: {
                RendererBridge owner1 = this.owner;
                DecoderStats listener = this.arg;
                owner1.getClass();
                // Locking the counters makes their latest values visible to this thread.
                synchronized (listener) {
                }
                PlayerHolder holder = owner1.playerHolder;
                int sdkInt = BuildInfo.sdkInt;
                EventCollector dispatcher = holder.player.analytics;
                // Unlike case 0, this branch stamps the event for the tracker's period key through
                // eventTimeFor, not with currentEventTime.
                PeriodKey epSession = (PeriodKey) dispatcher.periodTracker.e;
                EventStamp eventInfo = dispatcher.eventTimeFor(epSession);
                PlayerEventAction q2 = new PlayerEventAction(
                        eventInfo, listener, 29
                );
                int eventType = 1013;
                dispatcher.sendEvent(
                        eventInfo,
                        eventType,
                        q2
                );
                return;
            }
        }
    }

    public DelayedTask(RendererBridge owner, DecoderStats arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
