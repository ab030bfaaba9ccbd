/*
 * Anchor on the segment from line.first to line.second, stored as a ratio that runs from 0 at the
 * start to 1 at the end. toPoint resolves both ends against the rectangle and passes them to
 * GeometryUtils.lerp with ratio times the segment length. adjust turns a point into a distance
 * along the segment and stores it as a ratio clamped to 0..1. equals compares only ratio.
 */
package app.geometry;

import android.graphics.Rect;

import app.collage.MoveDirection;
import android.graphics.PointF;
import app.support.GeometryUtils;

public final class ProjectionAnchor extends AnchorPoint {
    public float ratio;
    public AnchorPair line;

    public ProjectionAnchor(String label) {
        this.label = label;
    }

    @Override
    public final void adjust(Rect rect_, MoveDirection direction, PointF point_) {
        AnchorPoint startPt = this.line.first;
        AnchorPoint endPt = this.line.second;
        PointF a = startPt.toPoint(rect_);
        PointF b = endPt.toPoint(rect_);
        float projectedDistance_;
        // For a vertical segment the distance is just the y offset from the start, and for a
        // horizontal one the x offset.
        if (a.x == b.x) {
            projectedDistance_ = point_.y - a.y;
        } else if (a.y == b.y) {
            projectedDistance_ = point_.x - a.x;
        } else {
            float vx = point_.x - a.x;
            float vy = point_.y - a.y;
            float vzx = b.x - a.x;
            float vzy = b.y - a.y;
            if (direction != null) {
                // Movement along one axis drops the other component.
                if (MoveDirection.LEFT_RIGHT.equals(direction)) {
                    vy = 0.0f;
                } else if (MoveDirection.UP_DOWN.equals(direction)) {
                    vx = 0.0f;
                }
                float vectorMagnitude_ = (float) Math.sqrt((double) ((vx * vx) + (vy * vy)));
                if (vectorMagnitude_ == 0.0f) {
                    projectedDistance_ = 0.0f;
                } else {
                    // With one component zeroed, the distance is the one whose movement along the
                    // segment changes the free axis by the given amount. For segment
                    // (0,0)-(100,100) and an x-only offset of 30: 900 times 141.4 divided by 3000
                    // is about 42.4, whose x part is 30.
                    projectedDistance_ = (vectorMagnitude_ * vectorMagnitude_ * ((float) Math.sqrt((double) ((vzx * vzx) + (vzy * vzy))))) / ((vx * vzx) + (vy * vzy));
                }
            } else {
                // Without a direction this is the scalar projection of the offset onto the
                // segment.
                projectedDistance_ = ((vx * vzx) + (vy * vzy)) / ((float) Math.sqrt((double) ((vzx * vzx) + (vzy * vzy))));
            }
        }
        float segmentLength_;
        segmentLength_ = GeometryUtils.distance(a, b);
        if (projectedDistance_ <= 0.0f) {
            this.ratio = 0.0f;
        } else if (projectedDistance_ >= segmentLength_) {
            this.ratio = 1.0f;
        } else {
            this.ratio = projectedDistance_ / segmentLength_;
        }
    }

    @Override
    public final void drag(Rect rect_, MoveDirection direction, PointF point_) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectionAnchor)) {
            return false;
        }
        ProjectionAnchor other = (ProjectionAnchor) obj;
        return this.ratio == other.ratio;
    }

    @Override
    public final PointF toPoint(Rect rect_) {
        AnchorPoint startPt = this.line.first;
        AnchorPoint endPt = this.line.second;
        PointF a = startPt.toPoint(rect_);
        PointF b = endPt.toPoint(rect_);
        return GeometryUtils.lerp(a, b, GeometryUtils.distance(a, b) * this.ratio);
    }

    public ProjectionAnchor() {
    }
}
