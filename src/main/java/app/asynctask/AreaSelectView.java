/*
 * Draws a selection overlay into a bitmap through a caller-supplied canvas, then shows that bitmap
 * as the view's image. The public fields (canvas, bitmap, paints, scale, tickSpacing) must be set
 * before drawRuler runs, because drawRuler reads them without null checks. setBound copies a
 * rectangle into the view's own bound. drawRuler may first move that bound to the canvas centre
 * and then clips to it. onDetachedFromWindow recycles the bitmap, so a later draw skips handing it
 * to the image view.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import app.support.GradientMath;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.DensityUtils;

public final class AreaSelectView extends AppCompatImageView {
    public Paint backgroundPaint;
    public Canvas canvas;
    /**
     * Divisor that turns the caller's view coordinates into canvas coordinates in drawRuler.
     */
    public double scale;
    public int tickSpacing;
    public Bitmap bitmap;
    public Paint linePaint;
    public Paint gradientPaint;
    public Paint textPaint;
    /**
     * When true, the next drawRuler moves bound so its centre matches the canvas clip centre and
     * then clears the flag, so the move happens once.
     */
    public boolean recenterPending;
    public RectF bound;

    public final void drawRuler(float xCenter, float rightEdge, float angle, float lengthPx) {
        Canvas canvas = this.canvas;
        canvas.save();
        if (this.bound != null) {
            // Example: a clip 1000 wide centres at x 500, so a bound centred at x 300 is shifted
            // right by 200.
            if (this.recenterPending) {
                Rect clipBounds = canvas.getClipBounds();
                int centerX = clipBounds.centerX();
                int centerY = clipBounds.centerY();
                float centerX1 = this.bound.centerX();
                float centerY1 = this.bound.centerY();
                this.bound.offset(((float) centerX) - centerX1, ((float) centerY) - centerY1);
                this.recenterPending = false;
            }
            // The clip lasts until the outer restore at the end of the method. The save taken
            // before it is what lets that restore drop it.
            canvas.clipRect(this.bound);
        }
        // Because of the clip, the background fills only the bound when one is set, and the whole
        // canvas otherwise.
        canvas.drawPaint(this.backgroundPaint);
        double scale = this.scale;
        // Example with scale 2: xCenter 400 gives 200, and lengthPx 300 gives 150 with a half of
        // 75. rightEdge 500 gives 250, so topEdge is 175 and bottomEdge is 325.
        float scaledX = (float) (xCenter / scale);
        float scaledY = (float) (rightEdge / scale);
        float scaledLength = (float) (lengthPx / scale);
        float halfLength = scaledLength / 2.0F;
        float topEdge = scaledY - halfLength;
        int tickSpacing = this.tickSpacing;
        float gradientInset = (float) tickSpacing;
        float firstTickY = GradientMath.clamp(topEdge, gradientInset);
        float bottomEdge = scaledY + halfLength;
        float lastTickY = GradientMath.clamp(bottomEdge, gradientInset);
        canvas.save();
        // Each rotation sits in its own save/restore, so only the lines and the rectangle turn
        // about (scaledX, scaledY), not the text.
        canvas.rotate(angle, scaledX, scaledY);
        float start = (float) (-tickSpacing);
        float end = (float) (tickSpacing * 2);
        canvas.drawLine(start, firstTickY, end, firstTickY, this.linePaint);
        canvas.drawLine(start, lastTickY, end, lastTickY, this.linePaint);
        canvas.restore();
        // As ARGB, -1 is opaque white and 0xFFFFFF is white with zero alpha. The gradient is
        // therefore opaque at both ends and see-through between the third and fourth stops.
        int[] edgeColors = {-1, -1, 0xFFFFFF, 0xFFFFFF, -1, -1};
        double wrappedAngle = 360.0;
        double step = angle;
        do {
            wrappedAngle -= step;
            step = 180.0;
        } while (wrappedAngle >= 180.0);
        float gradientTop = GradientMath.clamp(topEdge, gradientInset);
        float quarterLength = scaledLength * 0.25F;
        // There are six stops, one for each colour. Positions are divided by gradientInset because
        // the gradient spans y 0 to gradientInset, so each stop is a fraction of that span.
        float[] gradientStops = {0.0F, gradientTop / gradientInset,
                GradientMath.clamp(topEdge + quarterLength, gradientInset) / gradientInset,
                GradientMath.clamp(bottomEdge - quarterLength, gradientInset) / gradientInset,
                GradientMath.clamp(bottomEdge, gradientInset) / gradientInset, 1.0F};
        LinearGradient edgeGradient = new LinearGradient(0.0F, 0.0F, 0.0F, gradientInset, edgeColors, gradientStops, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(edgeGradient);
        this.gradientPaint.setAntiAlias(true);
        canvas.save();
        canvas.rotate(angle, scaledX, scaledY);
        canvas.drawRect(start, start, end, end, this.gradientPaint);
        canvas.restore();
        String instructionText = "Pinch to zoom and adjust an area";
        // The text is centred horizontally: a width of 1080 and a text width of 400 give x 340.
        // The (int) cast truncates, and the baseline sits 60 dp from the top.
        canvas.drawText(instructionText, (int) (canvas.getWidth()
                - this.textPaint.measureText(instructionText)) / 2, DensityUtils.dpToPx(60.0F), this.textPaint);
        // Pops the outer save, which removes the bound clip.
        canvas.restore();
        Bitmap bitmap = this.bitmap;
        // Skipped once onDetachedFromWindow has recycled and nulled the bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * Returns the view's own instance, so changing it changes what the next draw clips to.
     */
    public RectF getBound() {
        return this.bound;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Any exception from recycling is swallowed.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Copies the values instead of keeping the caller's object, creating the rectangle on first
     * use.
     */
    public void setBound(RectF bound) {
        if (this.bound == null) {
            this.bound = new RectF();
        }
        this.bound.set(bound);
    }

    public AreaSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
