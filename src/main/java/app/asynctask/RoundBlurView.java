/*
 * Draws the round selection overlay into its own ARGB_4444 square bitmap and shows that bitmap as
 * its image. Each drawBlurCircle clears the canvas, strokes the circle, draws a center marker,
 * then paints the square with a radial gradient. Incoming coordinates are in view space and are
 * divided by scale to reach bitmap space. An optional bound, given through setBound, confines all
 * drawing to a rectangle that is moved once to the canvas center.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.BitmapScaler;
import com.camera.x.R;

public final class RoundBlurView extends AppCompatImageView {
    public Context context;
    public Paint hollowStrokePaint;
    public Paint hollowPaint;
    public Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    /**
     * True until the first draw with a bound set. That draw recenters the bound and clears the
     * flag for good.
     */
    public boolean needsCenter = true;
    public Canvas clearCanvas;
    public Paint hollowClearPaint;
    public final double scale;
    public RectF bound;

    /**
     * i is the side of the square overlay bitmap and d is the view-to-bitmap scale. context and
     * scale are assigned before getCenterBitmap runs because it reads both.
     */
    public RoundBlurView(Context context, int i, double d) {
        super(context, null);
        this.context = context;
        this.context = context;
        this.scale = d;
        this.secondBitmap = getCenterBitmap();
        // clearCanvas draws straight into firstBitmap, which is the bitmap shown by
        // setImageBitmap.
        this.firstBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_4444);
        if (this.clearCanvas == null) {
            this.clearCanvas = new Canvas(this.firstBitmap);
        }
        if (this.hollowClearPaint == null) {
            Paint paint = new Paint();
            this.hollowClearPaint = paint;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (this.hollowStrokePaint == null) {
            Paint paint2 = new Paint();
            this.hollowStrokePaint = paint2;
            paint2.setAntiAlias(true);
            this.hollowStrokePaint.setStyle(Paint.Style.STROKE);
            // Alpha 178 of 255 makes the outline and the gradient paint about 70% opaque.
            this.hollowStrokePaint.setARGB(178, 255, 255, 255);
            this.hollowStrokePaint.setStrokeWidth(3.0f);
        }
        if (this.hollowPaint == null) {
            Paint paint3 = new Paint();
            this.hollowPaint = paint3;
            paint3.setARGB(178, 255, 255, 255);
        }
    }

    /**
     * 25 dp is converted to pixels with rounding, then divided by scale for the marker's side.
     * Example: density 3 gives 75 px, and scale 1.5 makes the marker 50x50.
     */
    private Bitmap getCenterBitmap() {
        Context context = this.context;
        Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.blur_photo_blur_round_center);
        int i = (int) ((context.getResources().getDisplayMetrics().density * 25.0f) + 0.5f);
        return BitmapScaler.scale(bitmapDecodeResource, (int) (i / this.scale), (int) (i / this.scale));
    }

    /**
     * Arguments are center x, center y and radius in view space. save and restore keep the clip
     * from one call out of the next.
     */
    public final void drawBlurCircle(float f, float f2, float f3) {
        Canvas canvas = this.clearCanvas;
        canvas.save();
        RectF rectF = this.bound;
        if (rectF != null) {
            // Only the first bounded draw moves bound so that its center matches the canvas clip
            // center. Example: clip center (400, 400) and bound center (100, 150) shift bound by
            // (300, 250). Later setBound calls copy the new rectangle but do not reset
            // needsCenter, so it is used where it lies.
            if (this.needsCenter) {
                Rect clipBounds = canvas.getClipBounds();
                int iCenterX = clipBounds.centerX();
                int iCenterY = clipBounds.centerY();
                float fCenterX = this.bound.centerX();
                float fCenterY = this.bound.centerY();
                this.bound.offset(iCenterX - fCenterX, iCenterY - fCenterY);
                this.needsCenter = false;
            }
            canvas.clipRect(this.bound);
        }
        // The CLEAR paint wipes everything inside the current clip, so nothing from the previous
        // frame survives within the bound.
        canvas.drawPaint(this.hollowClearPaint);
        double d = f;
        double d2 = this.scale;
        // Center and radius are converted into bitmap pixels so they line up with the view-space
        // input.
        float f4 = (float) (d / d2);
        float f5 = (float) (f2 / d2);
        float f6 = (float) (f3 / d2);
        canvas.drawCircle(f4, f5, f6, this.hollowStrokePaint);
        Bitmap bitmap = this.secondBitmap;
        // Integer halves of the marker size center it on the circle's center.
        canvas.drawBitmap(bitmap, f4 - (bitmap.getWidth() / 2), f5 - (this.secondBitmap.getHeight() / 2), (Paint) null);
        int width = this.firstBitmap.getWidth();
        int[] iArr = new int[4];
        iArr[0] = 16777215;
        iArr[1] = 16777215;
        iArr[2] = -1;
        iArr[3] = -1;
        float[] fArr = new float[4];
        fArr[0] = 0.0f;
        // The middle stops come from half the radius and the full radius, each clamped to [0,
        // width] and then divided by f3. Example: f3 200 and width 800 give stops 0, 0.5, 1 and 1.
        fArr[1] = Math.max(Math.min(f3 - f3 / 2.0f, width), 0.0f) / f3;
        fArr[2] = Math.max(Math.min(f3, width), 0.0f) / f3;
        fArr[3] = 1.0f;
        RadialGradient radialGradient = new RadialGradient(f4, f5, f6, iArr, fArr, Shader.TileMode.CLAMP);
        Paint paint = this.hollowPaint;
        paint.setShader(radialGradient);
        canvas.drawRect(0.0f, 0.0f, width, width, paint);
        canvas.restore();
        Bitmap bitmap2 = this.firstBitmap;
        // The image is only set while firstBitmap is present and not recycled.
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            setImageBitmap(this.firstBitmap);
        }
    }

    public RectF getBound() {
        return this.bound;
    }

    /**
     * Recycles the overlay bitmap and drops it. A later drawBlurCircle would still draw through
     * clearCanvas, which was built on that bitmap.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            Bitmap bitmap = this.firstBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                this.firstBitmap.recycle();
                this.firstBitmap = null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Copies the values into this view's own RectF, so the caller may reuse its rectangle
     * afterwards.
     */
    public void setBound(RectF rectF) {
        if (this.bound == null) {
            this.bound = new RectF();
        }
        this.bound.set(rectF);
    }
}
