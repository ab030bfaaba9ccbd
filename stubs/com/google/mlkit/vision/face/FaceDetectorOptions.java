package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's FaceDetectorOptions (on-device face detection host). The stand-in
 * detector always reports face contours, so there is nothing to choose.
 */
public class FaceDetectorOptions {
}
