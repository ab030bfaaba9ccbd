package util;

import android.graphics.PointF;
import android.graphics.Rect;

import app.geometry.AnchorPoint;
import app.geometry.AnchorSpec;

import java.util.ArrayList;

/**
 * Ends of a collage divider line within a rect.
 */
public final class LineUtils {
    private LineUtils() {
    }

    /**
     * Replaces the content of out with the two ends of line: the first and the last of its display
     * anchors, ordered along the line. out stays shorter than 2 when the line has fewer anchors.
     */
    public static void getEndpoints(ArrayList out, AnchorSpec line, Rect rect) {
        out.clear();
        if (line == null || line.anchors == null || line.anchors.size() < 2) {
            return;
        }
        PointF first = null, last = null;
        for (Object anchor : line.anchors) {
            PointF point = ((AnchorPoint) anchor).toPoint(rect);
            if (first == null || point.x + point.y < first.x + first.y) {
                first = point;
            }
            if (last == null || point.x + point.y > last.x + last.y) {
                last = point;
            }
        }
        out.add(first);
        out.add(last);
    }
}
