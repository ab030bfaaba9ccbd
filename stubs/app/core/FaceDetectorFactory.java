package app.core;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import com.google.mlkit.vision.face.FaceDetectorOptions;

/**
 * Stand-in for ML Kit's FaceDetection.getClient (on-device face detection host).
 */
public final class FaceDetectorFactory {
    public static FaceDetectorImpl create(FaceDetectorOptions options) {
        return new FaceDetectorImpl(options);
    }
}
