/*
 * Sets up a square working area with a centered band, then on each drawFrame pushes the band's
 * center, offset and radius, together with the two bitmaps, to the shift view, and the band
 * geometry to the blur view. Both views are invalidated after drawing. The constructor's two
 * branches build the same state, so type only matters inside drawFrame. AnimationCallback reads
 * phase, enterAnimation and blurView and calls drawFrame. blurView therefore has to be assigned
 * before any such animation runs, because the visibility calls made there are not guarded.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import aa.CurvePoint;
import app.core.DensityUtils;
import app.solrerel.LinearBlurMaskView;

/**
 * Holds the state of the linear band blur and pushes it to a shift view and a blur view. With type
 * 0, shiftView must be a LinearShiftView and blurView an AreaSelectView. With any other type they
 * must be an app.solrerel.LinearShiftView and a LinearBlurMaskView.
 */
public final class LinearBlurController {
    public final int type;
    public final Object holdPoint;
    public final Object startPoint;
    public final Object ctrlPoint;
    public final Object lastPoint;
    public final Object endPoint;
    public final Object tempPoint;
    /**
     * Center of the band in view pixels. It starts at the middle of the size-by-size area and is
     * the only point drawFrame reads.
     */
    public final Object center;
    public boolean active;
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
    public double ratio;
    /**
     * In the type-0 path this is the angle, in degrees, by which LinearShiftView rotates its
     * gradient around the center. Starting at 0 gives an unrotated band.
     */
    public float offset;
    /**
     * Band width handed to both views. It starts at 0.375 of size.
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

    public LinearBlurController(int type, Context context, boolean maximize) {
        this.type = type;
        switch (type) {
            case 1: {
                this.holdPoint = new CurvePoint(0);
                this.startPoint = new CurvePoint(0);
                this.ctrlPoint = new CurvePoint(0);
                this.lastPoint = new CurvePoint(0);
                this.endPoint = new CurvePoint(0);
                this.tempPoint = new CurvePoint(0);
                CurvePoint curvePoint = new CurvePoint(0);
                this.center = curvePoint;
                this.context = context;
                if (maximize) {
                    // With maximize, the area is the screen height minus 170 dp; otherwise it is
                    // the screen width. Example: a 1080-pixel-wide screen without maximize gives
                    // size 1080, center (540, 540) and radius 405.
                    this.size = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);
                } else {
                    this.size = context.getResources().getDisplayMetrics().widthPixels;
                }
                int i = this.size;
                // Integer division, so an odd size such as 1081 puts the center at 540.
                curvePoint.y = curvePoint.x = i / 2;
                this.offset = 0.0f;
                this.radius = i * 0.375f;
                return;
            }
            default: {
                this.holdPoint = new CurvePoint(0);
                this.startPoint = new CurvePoint(0);
                this.ctrlPoint = new CurvePoint(0);
                this.lastPoint = new CurvePoint(0);
                this.endPoint = new CurvePoint(0);
                this.tempPoint = new CurvePoint(0);
                CurvePoint curvePoint = new CurvePoint(0);
                this.center = curvePoint;
                this.context = context;
                if (maximize) {
                    this.size = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);
                } else {
                    this.size = context.getResources().getDisplayMetrics().widthPixels;
                }
                int i = this.size;
                curvePoint.y = curvePoint.x = i / 2;
                this.offset = 0.0f;
                this.radius = i * 0.375f;
                return;
            }
        }
    }

    /**
     * Draws frame i into the shift view, then the band outline into the blur view, and invalidates
     * both. The frame number only chooses between the two bitmaps.
     */
    public final void drawFrame(int i) {
        switch (this.type) {
            case 0:
                CurvePoint curvePoint = (CurvePoint) this.center;
                try {
                    LinearShiftView linearShiftView = (LinearShiftView) this.shiftView;
                    int i2 = curvePoint.x;
                    int i3 = curvePoint.y;
                    float f = this.offset;
                    float f2 = this.radius;
                    Bitmap bitmap = this.primaryBitmap;
                    Bitmap bitmap2 = this.secondaryBitmap;
                    linearShiftView.drawShiftFrame(i, i2, i3, f, f2, bitmap, bitmap2);
                    linearShiftView.invalidate();
                    AreaSelectView areaSelectView = (AreaSelectView) this.blurView;
                    areaSelectView.drawRuler(i2, i3, f, f2);
                    areaSelectView.invalidate();
                    return;
                } catch (Exception | OutOfMemoryError unused) {
                    return;
                }
            default:
                CurvePoint curvePoint2 = (CurvePoint) this.center;
                try {
                    app.solrerel.LinearShiftView linearShiftView2 = (app.solrerel.LinearShiftView) this.shiftView;
                    int i4 = curvePoint2.x;
                    int i5 = curvePoint2.y;
                    float f3 = this.offset;
                    float f4 = this.radius;
                    Bitmap bitmap3 = this.primaryBitmap;
                    Bitmap bitmap4 = this.secondaryBitmap;
                    linearShiftView2.drawShiftGradient(i, i4, i5, f3, f4, bitmap3, bitmap4);
                    linearShiftView2.invalidate();
                    LinearBlurMaskView linearBlurMaskView = (LinearBlurMaskView) this.blurView;
                    linearBlurMaskView.draw(i4, i5, f3, f4);
                    linearBlurMaskView.invalidate();
                    return;
                } catch (Exception | OutOfMemoryError unused2) {
                    return;
                }
        }
    }
}
