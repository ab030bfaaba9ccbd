package app.core;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import wb.d_2;

/**
 * Stand-in for ML Kit's FaceDetection.getClient (on-device face detection host).
 */
public final class FaceDetectorFactory {
    public static FaceDetectorImpl create(d_2 options) {
        return new FaceDetectorImpl(options);
    }
}
