package app.face;

import android.graphics.PointF;

import java.util.List;

/**
 * Stand-in for ML Kit's FaceContour (on-device face detection host): one outline of a face,
 * such as the face oval, an eye or a lip edge, as points in picture coordinates.
 */
public class FaceContour {
    public final List<PointF> points;

    public FaceContour(List<PointF> points) {
        this.points = points;
    }
}
