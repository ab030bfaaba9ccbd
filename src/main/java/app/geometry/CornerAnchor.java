/*
 * Anchor placed at a fractional position in a rectangle, where (0,0) is left-top and (1,1)
 * right-bottom, with one shared constant for each of the four corners. drag changes the fractions
 * in place, so dragging a shared constant affects every holder of it. copy builds an anchor from
 * the starting fractions, discarding any drag, and adjust does nothing.
 */
package app.geometry;

import android.graphics.Rect;

import app.collage.MoveDirection;
import android.graphics.PointF;

public final class CornerAnchor extends AnchorPoint {
    public static final CornerAnchor LEFT_TOP = new CornerAnchor("LEFT_TOP", 0.0f, 0.0f, true);
    public static final CornerAnchor RIGHT_TOP = new CornerAnchor("RIGHT_TOP", 1.0f, 0.0f, true);
    public static final CornerAnchor RIGHT_BOTTOM = new CornerAnchor("RIGHT_BOTTOM", 1.0f, 1.0f, true);
    public static final CornerAnchor LEFT_BOTTOM = new CornerAnchor("LEFT_BOTTOM", 0.0f, 1.0f, true);
    public float xFraction;
    public float yFraction;
    public final float initialX;
    public final float initialY;

    public CornerAnchor(String label, float x, float y, boolean enabled) {
        this.label = label;
        this.xFraction = x;
        this.yFraction = y;
        this.enabled = enabled;
        this.initialX = x;
        this.initialY = y;
    }

    @Override
    public final void adjust(Rect rect, MoveDirection direction, PointF pointF2) {
    }

    @Override
    public final void drag(Rect rect, MoveDirection direction, PointF pointF) {
        if (direction == MoveDirection.UP_DOWN) {
            // The pixel offset becomes a fraction of the size: 50 px down in a 200 px tall rect
            // adds 0.25 to yFraction.
            yFraction = (pointF.y * 1.0f) / ((float) rect.height()) + yFraction;
        } else if (direction == MoveDirection.LEFT_RIGHT) {
            xFraction = (pointF.x * 1.0f) / ((float) rect.width()) + xFraction;
        }
    }

    public final CornerAnchor copy() {
        String str = this.label;
        float f = this.initialY;
        boolean boolVal = this.enabled;

        return new CornerAnchor(str, this.initialX, f, boolVal);
    }

    @Override
    public PointF toPoint(Rect rect) {
        PointF point_ = new PointF();
        // Example: left 10, width 100 and xFraction 0.5 give x = 60.
        point_.x = ((float) rect.left) + (xFraction * ((float) rect.width()));
        point_.y = ((float) rect.top) + (yFraction * ((float) rect.height()));
        return point_;
    }
}
