package analytics;

import decoder.ReuseResult;
import player.TrackFormat;

/**
 * Stand-in for the video player's analytics event of a format change (outside code).
 */
public final class EventAction {
    public final EventStamp time;
    public final TrackFormat format;
    public final ReuseResult reuse;

    public EventAction(EventStamp time, TrackFormat format, ReuseResult reuse) {
        this.time = time;
        this.format = format;
        this.reuse = reuse;
    }
}
