package app.segmentation;

/**
 * Stand-in for ML Kit's selfie segmenter options builder (on-device ML is a host).
 */
public final class SegmenterOptionsBuilder {
    /**
     * 1 for a stream of frames, 2 for single images.
     */
    public int mode;
}
