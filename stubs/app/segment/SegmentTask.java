package app.segment;

/**
 * Stand-in for the video library's segment loading task (outside code).
 */
public interface SegmentTask {
}
