/*
 * Abstract anchor that turns a rectangle into a point through toPoint and reacts to movement
 * through adjust and drag, with resolve shifting the current point along one axis before handing
 * it to adjust. Both equality and ordering compare label, so label must be set before equals or
 * compareTo is used.
 */
package app.geometry;

import android.graphics.Rect;

import app.collage.MoveDirection;
import android.graphics.PointF;

import java.util.HashSet;

public abstract class AnchorPoint implements Comparable {
    public String label;
    public boolean enabled;

    public AnchorPoint() {
        new HashSet();
        this.enabled = true;
    }

    public abstract void adjust(Rect rect, MoveDirection direction, PointF pointF);

    public abstract void drag(Rect rect, MoveDirection direction, PointF pointF);

    public final void resolve(Rect rect, MoveDirection direction, PointF pointF) {
        PointF point_ = toPoint(rect);
        point_.toString();
        // Only the y offset is added for UP_DOWN, and any other direction, including null, adds
        // only x: point (10,20) with offset (5,7) gives (10,27) for UP_DOWN and (15,20) otherwise.
        if (MoveDirection.UP_DOWN.equals(direction)) {
            point_.x += 0.0f;
            point_.y += pointF.y;
        } else {
            point_.x += pointF.x;
            point_.y += 0.0f;
        }
        adjust(rect, direction, point_);
    }

    public abstract PointF toPoint(Rect rect);

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AnchorPoint)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (label.equals(((AnchorPoint) obj).label)) {
            return true;
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        final AnchorPoint other = (AnchorPoint) obj;
        return label.compareTo(other.label);
    }
}
