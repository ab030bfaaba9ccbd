package player;

import analytics.EventStamp;
import decoder.ReuseResult;

/**
 * Stand-in for the video player's analytics event of an audio format change (outside code).
 */
public final class PlayerEventAction {
    public final EventStamp time;
    public final TrackFormat format;
    public final ReuseResult reuse;

    public PlayerEventAction(EventStamp time, TrackFormat format, ReuseResult reuse) {
        this.time = time;
        this.format = format;
        this.reuse = reuse;
    }
}
