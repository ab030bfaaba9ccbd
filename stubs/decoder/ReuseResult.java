package decoder;

/**
 * Stand-in for the video player's decoder reuse evaluation (outside code).
 */
public final class ReuseResult {
}
