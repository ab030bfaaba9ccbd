/*
 * Anchor at the point where two lines, each given by an AnchorPair, cross inside a rectangle.
 * adjust and drag do nothing, so its position follows only from the four endpoint anchors, and
 * lineA and lineB must be set before toPoint is called.
 */
package app.geometry;

import android.graphics.Rect;

import app.collage.MoveDirection;
import android.graphics.PointF;

public final class IntersectionAnchor extends AnchorPoint {
    public AnchorPair lineA;
    public AnchorPair lineB;

    @Override
    public final void adjust(Rect rect_, MoveDirection direction, PointF point_) {
    }

    @Override
    public final void drag(Rect rect_, MoveDirection direction, PointF point_) {
    }

    @Override
    public final PointF toPoint(Rect rect_) {
        PointF point1_, point2_, point3_, point4_;
        AnchorPoint pair1p1 = lineB.first;
        AnchorPoint pair1p2 = lineB.second;
        point1_ = pair1p1.toPoint(rect_);
        point2_ = pair1p2.toPoint(rect_);
        AnchorPoint pair2p1 = lineA.first;
        AnchorPoint pair2p2 = lineA.second;
        point3_ = pair2p1.toPoint(rect_);
        point4_ = pair2p2.toPoint(rect_);
        float x1_ = point1_.x;
        float x2_ = point2_.x;
        float x3_ = point3_.x;
        float x4_ = point4_.x;
        float y1_ = point1_.y;
        float y2_ = point2_.y;
        float y3_ = point3_.y;
        float y4_ = point4_.y;
        // d1_ is the cross product of the two direction vectors. For the diagonals of a 100 by 100
        // rect at the origin, (0,0)-(100,100) and (100,0)-(0,100), d1_ is 20000 and both
        // numerators are 1000000, giving (50,50).
        float d1_ = (y3_ - y4_) * (x1_ - x2_) - (x3_ - x4_) * (y1_ - y2_);
        // Parallel lines: fall back to the first point.
        if (d1_ == 0.0f) {
            return point1_;
        }
        float num1_ = (x1_ * y2_ - y1_ * x2_) * (x3_ - x4_) - (x1_ - x2_) * (x3_ * y4_ - y3_ * x4_);
        float num2_ = (x1_ * y2_ - y1_ * x2_) * (y3_ - y4_) - (y1_ - y2_) * (x3_ * y4_ - y3_ * x4_);
        return new PointF(num1_ / d1_, num2_ / d1_);
    }
}
