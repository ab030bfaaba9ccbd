/*
 * Holds a circle's center and radius over a square working area. On drawFrame it hands them, with
 * two bitmaps, to the shift view, sends the circle to the blur view, and invalidates both. The
 * constructor's two branches build the same state, so type only decides which view classes
 * drawFrame casts to. AnimationCallback reads phase, enterAnimation and blurView and calls
 * drawFrame, so blurView must be set before such an animation runs.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import aa.CurvePoint;
import app.core.DensityUtils;
import app.solrerel.RadialShiftView;

/**
 * Round counterpart of LinearBlurController. With type 0, shiftView must be a RoundShiftView and
 * blurView a RoundBlurView. With any other type they must be a RadialShiftView and a
 * app.solrerel.RoundBlurView.
 */
public final class RoundBlurController {
    public final int type;
    /**
     * Circle center in view pixels. It starts at the middle of the size-by-size area.
     */
    public final Object center;
    public final Object tempPoint;
    public final Object holdPoint;
    public boolean centered;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public final Context context;
    public Animation fadeAnimation;
    public long timestamp;
    /**
     * Read and set by AnimationCallback. Values 1, 2 and 3 select its behaviours, and any other
     * value makes its callbacks do nothing.
     */
    public int phase;
    public double scale;
    /**
     * Circle radius in view pixels, passed unchanged to both views.
     */
    public float radius;
    public AppCompatImageView blurView;
    public AppCompatImageView shiftView;
    /**
     * drawFrame(0) draws from primaryBitmap, and any other argument draws from secondaryBitmap.
     */
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public final int size;

    public RoundBlurController(int type, Context context, boolean maximize) {
        this.type = type;
        switch (type) {
            case 1: {
                CurvePoint curvePoint = new CurvePoint(0);
                this.center = curvePoint;
                this.tempPoint = new CurvePoint(0);
                this.holdPoint = new CurvePoint(0);
                this.context = context;
                if (maximize) {
                    // With maximize, the area is the screen height minus 170 dp; otherwise it is
                    // the screen width.
                    this.size = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);
                } else {
                    this.size = context.getResources().getDisplayMetrics().widthPixels;
                }
                int i = this.size;
                curvePoint.y = curvePoint.x = i / 2;
                // The radius starts at a quarter of size. Example: size 1080 gives center (540,
                // 540) and radius 270.
                this.radius = i * 0.25f;
                return;
            }
            default: {
                CurvePoint curvePoint = new CurvePoint(0);
                this.center = curvePoint;
                this.tempPoint = new CurvePoint(0);
                this.holdPoint = new CurvePoint(0);
                this.context = context;
                if (maximize) {
                    this.size = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);
                } else {
                    this.size = context.getResources().getDisplayMetrics().widthPixels;
                }
                int i = this.size;
                curvePoint.y = curvePoint.x = i / 2;
                this.radius = i * 0.25f;
                return;
            }
        }
    }

    /**
     * Draws frame i into the shift view, then the circle into the blur view, and invalidates both.
     */
    public final void drawFrame(int i) {
        switch (this.type) {
            case 0:
                CurvePoint curvePoint = (CurvePoint) this.center;
                try {
                    RoundShiftView roundShiftView = (RoundShiftView) this.shiftView;
                    int i2 = curvePoint.x;
                    int i3 = curvePoint.y;
                    float f = this.radius;
                    Bitmap bitmap = this.primaryBitmap;
                    Bitmap bitmap2 = this.secondaryBitmap;
                    roundShiftView.drawRoundFrame(i, i2, i3, f, bitmap, bitmap2);
                    roundShiftView.invalidate();
                    RoundBlurView roundBlurView = (RoundBlurView) this.blurView;
                    roundBlurView.drawBlurCircle(i2, i3, f);
                    roundBlurView.invalidate();
                    return;
                } catch (Exception | OutOfMemoryError unused) {
                    return;
                }
            default:
                CurvePoint curvePoint2 = (CurvePoint) this.center;
                try {
                    RadialShiftView roundShiftView2 = (RadialShiftView) this.shiftView;
                    int i4 = curvePoint2.x;
                    int i5 = curvePoint2.y;
                    float f2 = this.radius;
                    Bitmap bitmap3 = this.primaryBitmap;
                    Bitmap bitmap4 = this.secondaryBitmap;
                    roundShiftView2.drawShiftGradient(i, i4, i5, f2, bitmap3, bitmap4);
                    roundShiftView2.invalidate();
                    app.solrerel.RoundBlurView roundBlurView2 = (app.solrerel.RoundBlurView) this.blurView;
                    roundBlurView2.draw(i4, i5, f2);
                    roundBlurView2.invalidate();
                    return;
                } catch (Exception | OutOfMemoryError unused2) {
                    // Same swallowing as the type-0 branch, for RadialShiftView and the
                    // app.solrerel blur view.
                    return;
                }
        }
    }
}
