package player;

/**
 * Stand-in for the video player's track format (outside code): schemeData is the protection data,
 * null for clear content.
 */
public final class UrlHelper {
    public Object schemeData;
}
