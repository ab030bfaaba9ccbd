package player;

/**
 * Stand-in for the video player's timeline period (outside code).
 */
public final class TimelinePeriod {
}
