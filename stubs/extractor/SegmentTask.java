package extractor;

/**
 * Stand-in for the video player's seek map (outside code).
 */
public interface SegmentTask {
}
