package player;

import analytics.EventCollector;

/**
 * Stand-in for the video player's internal core (outside code): its analytics collector.
 */
public final class PlayerCore {
    public EventCollector eventCollector;
}
