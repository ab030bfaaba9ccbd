package app.segment;

/**
 * Stand-in for the video library's source of media segments (outside code): attached to a task,
 * it opens sessions and can be reset.
 */
public interface FilterType {
    void attachTo(SegmentTask segmentTask);

    Session createSession(int index, int flags);

    void reset();
}
