package extractor;

/**
 * Stand-in for the video player's seek map of a stream that can't seek (outside code).
 */
public final class EmptySegmentTask implements SegmentTask {
    public final long durationUs;

    public EmptySegmentTask(long durationUs) {
        this.durationUs = durationUs;
    }
}
