/*
 * Builds a round focus overlay on its own square bitmap. The constructor creates that bitmap, a
 * canvas over it, the three paints and a small center icon sized from display density. Each draw
 * clears the clipped area, then draws a ring and the centered icon at the touch point. It finishes
 * with a translucent white radial gradient that is empty inside half the radius and fills the
 * bitmap beyond the radius. setBound supplies an optional clip rectangle.
 */
package app.solrerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatImageView;

import com.camera.x.R;

import app.support.BitmapScaler;

public final class RoundBlurView extends AppCompatImageView {
    public final double scale;
    public Context context;
    public final Bitmap centerBitmap;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint clearPaint;
    public Paint strokePaint;
    public Paint gradientPaint;
    public RectF bound;
    /**
     * Starts true, so the first draw after setBound centers the bound on the canvas clip before
     * clipping.
     */
    public boolean needsOffset = true;

    public RoundBlurView(Context context, int size, double scale) {
        super(context, null);

        this.context = context;
        this.scale = scale;
        // scale is assigned first because getCenterBitmap divides by it.
        this.centerBitmap = getCenterBitmap();

        // The bitmap is square, which is what lets draw use its width for both sides of the
        // gradient rectangle.
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        if (this.canvas == null) this.canvas = new Canvas(this.bitmap);
        if (this.clearPaint == null) {
            this.clearPaint = new Paint();
            // CLEAR mode makes drawPaint reset every covered pixel to fully transparent.
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (this.strokePaint == null) {
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setARGB(178, 255, 255,255);
            this.strokePaint.setStrokeWidth(3);
        }
        if (this.gradientPaint == null) {
            this.gradientPaint = new Paint();
            // This alpha of 178 scales the shader's opacity, so even the outer region stays
            // translucent.
            this.gradientPaint.setARGB(178, 255,255,255);
        }
    }

    private Bitmap getCenterBitmap() {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_blur_round_center);
        // 25 density-independent units, rounded, then divided by scale with truncation; density 2
        // and scale 2 give 50, then 25.
        int size = (int)(context.getResources().getDisplayMetrics().density * 25.0f + 0.5f);
        size /= scale;

        return BitmapScaler.scale(bitmap, size, size);
    }

    public final void draw(float x, float y, float radius)
    {
        canvas.save();
        if (bound != null)
        {
            // Moves the bound once so its center matches the canvas clip center, then clears the
            // flag so later draws keep that position.
            if (needsOffset)
            {
                int clipCenterX = canvas.getClipBounds().centerX();
                int clipCenterY = canvas.getClipBounds().centerY();
                float boundCenterX = bound.centerX();
                float boundCenterY = bound.centerY();
                bound.offset(clipCenterX - boundCenterX, clipCenterY - boundCenterY);
                needsOffset = false;
            }
            canvas.clipRect(bound);
        }
        // Erases the previous frame inside the clip before the new ring is drawn.
        canvas.drawPaint(clearPaint);

        float scaledX = (float)(x / scale);
        float scaledY = (float)(y / scale);
        float scaledRadius = (float)(radius / scale);

        canvas.drawCircle(scaledX, scaledY, scaledRadius, strokePaint);
        // Integer halving of the icon size centers it on the touch point to within a pixel.
        canvas.drawBitmap(centerBitmap, scaledX - centerBitmap.getWidth() / 2, scaledY - centerBitmap.getHeight() / 2, null);

        int width = bitmap.getWidth();

        int[] colors = new int[4];
        colors[0] = 0xffffff;
        colors[1] = 0xffffff;
        colors[2] = 0xffffffff;
        colors[3] = 0xffffffff;

        // The stops use the unscaled radius against the bitmap width; radius 200 and width 600
        // give stops 0, 0.5, 1 and 1. That is alpha 0 out to half the radius, then a fade to full
        // white at the radius.
        float innerRadius = radius - radius / 2.0F;
        float[] positions = new float[4];
        positions[0] = 0.0F;
        positions[1] = (Math.max(Math.min(innerRadius, (float) width), 0.0F) / radius);
        positions[2] = (Math.max(Math.min(radius, (float) width), 0.0F) / radius);
        positions[3] = 1.0F;

        RadialGradient radialGradient = new RadialGradient(scaledX, scaledY, scaledRadius, colors, positions, Shader.TileMode.CLAMP);

        gradientPaint.setShader(radialGradient);

        canvas.drawRect(0.0F, 0.0F, width, width, gradientPaint);

        // Removes the clip, so the next draw starts from an unclipped canvas.
        canvas.restore();
        setImageBitmap(bitmap);
    }

    public RectF getBound()
    {
        return this.bound;
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if ((this.bitmap != null) && (!this.bitmap.isRecycled()))
        {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }


    public void setBound(RectF rect)
    {
        if (this.bound == null) {
            this.bound = new RectF();
        }
        // Copies into this view's own RectF, so the offset in draw does not change the caller's
        // rectangle.
        this.bound.set(rect);
    }
}
