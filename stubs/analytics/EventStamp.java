package analytics;

/**
 * Stand-in for the video player's analytics event time (outside code).
 */
public final class EventStamp {
}
