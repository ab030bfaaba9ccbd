package app.face;

import java.util.List;

/**
 * Stand-in for ML Kit's Face (on-device face detection host): one detected face with its
 * contours in ML Kit's order (face, left eyebrow top and bottom, right eyebrow top and bottom,
 * left eye, right eye, upper lip top and bottom, lower lip top and bottom, nose bridge, nose
 * bottom).
 */
public class FaceResult {
    private final List<FaceContour> contours;

    public FaceResult(List<FaceContour> contours) {
        this.contours = contours;
    }

    public List<FaceContour> getContours() {
        return contours;
    }
}
