/*
 * Draws a straight band mask into a square bitmap and shows it in the view. Each draw fills the
 * clipped area, outlines the band with two lines and overlays a vertical gradient that is opaque
 * outside the band and transparent inside it, all rotated about the touch point. The canvas,
 * bitmap, paints, size and scale must be assigned before draw runs.
 */
package app.solrerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.GradientMath;

public final class LinearBlurMaskView extends AppCompatImageView {
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint fillPaint;
    public Paint linePaint;
    public Paint gradientPaint;
    public RectF bound;
    /**
     * When true, the next draw moves bound so its center matches the canvas clip center, then
     * clears the flag so later draws keep that position.
     */
    public boolean needsOffset;
    public double scale;
    public int size;

    public final void draw(float x, float y, float angle, float length)
    {
        // Matched by the final restore, so the clip set below does not pile up across calls.
        this.canvas.save();
        if (this.bound != null)
        {
            if (this.needsOffset)
            {
                int clipCenterX = this.canvas.getClipBounds().centerX();
                int clipCenterY = this.canvas.getClipBounds().centerY();
                float boundCenterX = this.bound.centerX();
                float boundCenterY = this.bound.centerY();
                this.bound.offset(clipCenterX - boundCenterX, clipCenterY - boundCenterY);
                this.needsOffset = false;
            }
            this.canvas.clipRect(this.bound);
        }
        this.canvas.drawPaint(this.fillPaint);
        // View coordinates are divided by scale into bitmap units; for example scale 2, y 400 and
        // length 200 give y 200, half length 50, top 150 and bottom 250 before clamping.
        x /= scale;
        y /= scale;
        float scaledLength = (float) (length / scale);
        float halfLength = scaledLength / 2.0F;
        float top = GradientMath.clamp(y - halfLength, size);
        float bottom = GradientMath.clamp(y + halfLength, size);
        // The lines and rectangle span from -size to 2*size so they still cross the whole square
        // after rotation.
        float start = -size;
        float end = size * 2;
        this.canvas.save();
        this.canvas.rotate(angle, x, y);
        this.canvas.drawLine(start, top, end, top, this.linePaint);
        this.canvas.drawLine(start, bottom, end, bottom, this.linePaint);
        this.canvas.restore();
        // Leftover angle reduction; the result is not used.
        double reduced = 360.0;
        double step = angle;
        do {
            reduced -= step;
            step = 180.0;
        } while (reduced >= 180.0);
        float quarter = scaledLength * 0.25F;
        // Full alpha outside the band, alpha 0 across its middle, and a quarter-length fade on
        // each side; with size 500 and the numbers above, the stops are 0, 0.3, 0.35, 0.45, 0.5
        // and 1.
        this.gradientPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, size, new int[] { 0xffffffff, 0xffffffff, 0xffffff, 0xffffff, 0xffffffff, 0xffffffff }, new float[] { 0.0F, GradientMath.clamp(y - halfLength, size) / size, GradientMath.clamp(y - halfLength + quarter, size) / size, GradientMath.clamp(y + halfLength - quarter, size) / size, GradientMath.clamp(y + halfLength, size) / size, 1.0F }, Shader.TileMode.CLAMP));
        this.gradientPaint.setAntiAlias(true);
        this.canvas.save();
        this.canvas.rotate(angle, x, y);
        this.canvas.drawRect(start, start, end, end, this.gradientPaint);
        this.canvas.restore();
        this.canvas.restore();
        setImageBitmap(this.bitmap);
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
        // Copies the values into this view's own RectF, so the offset in draw leaves the caller's
        // rectangle unchanged.
        this.bound.set(rect);
    }

    public LinearBlurMaskView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
