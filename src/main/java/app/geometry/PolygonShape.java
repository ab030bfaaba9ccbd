/*
 * Builds a closed Path through the anchors resolved against a rectangle, in list order, with
 * moveTo for the first, lineTo for the rest, then close. A null list or fewer than three anchors
 * yields null.
 */
package app.geometry;

import android.graphics.Path;
import android.graphics.Rect;

import android.graphics.PointF;

import java.util.ArrayList;

public final class PolygonShape {
    public ArrayList anchors;

    public final Path toPath(Rect rect) {
        ArrayList anchors = this.anchors;
        if (anchors != null && anchors.size() > 2) {
            Path path = new Path();
            for (int i = 0; i < anchors.size(); i++) {
                PointF point = ((AnchorPoint) anchors.get(i)).toPoint(rect);
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            path.close();
            return path;
        }
        return null;
    }
}
