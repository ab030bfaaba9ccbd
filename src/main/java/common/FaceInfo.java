package common;

import android.graphics.Rect;

/**
 * A detected face: its confidence score (1 to 100) and its rectangle in camera coordinates
 * (-1000 to 1000).
 */
public final class FaceInfo {
    public final int score;
    public final Rect rect;

    public FaceInfo(int score, Rect rect) {
        this.score = score;
        this.rect = rect;
    }
}
