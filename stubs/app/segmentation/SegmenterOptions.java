package app.segmentation;

/**
 * Stand-in for ML Kit's selfie segmenter options (on-device ML is a host).
 */
public final class SegmenterOptions {
    public final int mode;

    public SegmenterOptions(SegmenterOptionsBuilder builder) {
        this.mode = builder.mode;
    }
}
