package segmenter;

import app.segmentation.SegmenterOptions;
import app.vision.client.ClientSettings;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;

/**
 * Stand-in for ML Kit's segmenter factories (on-device ML is a host).
 */
public final class SegmenterProvider {
    private SegmenterProvider() {
    }

    /**
     * A selfie segmenter.
     */
    public static SegmenterImpl getClient(SegmenterOptions options) {
        return new SegmenterImpl(options);
    }

    /**
     * A subject segmenter.
     */
    public static zzd create(ClientSettings settings) {
        return new zzd(settings);
    }
}
