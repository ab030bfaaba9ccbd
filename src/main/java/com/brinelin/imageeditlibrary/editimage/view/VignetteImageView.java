/*
 * Paints an adjustable vignette over the image of an image-zoom view and can draw it into a
 * full-size copy for saving. The setters store colour, intensity, feather and outline alpha, then
 * redraw. drawVignette turns these values into a radial gradient over a rect; onDraw uses it with
 * the on-screen rect and getOriginBitmap with the bitmap's own size. The centre is kept as
 * fractions of the rect, so it fits either size. Touches go first to a gesture detector,
 * onTouchScroll moves the centre, and lifting the finger sets the outline alpha to 0.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import app.gesture.GestureDispatcher;

/**
 * Shows the image with a vignette: a radial shade in the chosen color around a centre the user
 * drags. Intensity runs from -100 (light) to 100 (dark); feather is the clear part of the radius,
 * 0 to 1. The paint alpha dims the outline of the clear area while the user drags.
 */
public class VignetteImageView extends ImageViewTouchBase {
    public final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public RectF bitmapRect = new RectF();
    /** Centre of the vignette, as a fraction of the bitmap rect. */
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public int color = Color.BLACK;
    public int intensity = 50;
    public float feather = 0.5f;
    public float paintAlpha = 1f;

    public VignetteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDispatcher(2, this));
    }

    public void setBitmapRectF(RectF rect) {
        bitmapRect = new RectF(rect);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        invalidate();
    }

    public void setPaintAlpha(float alpha) {
        paintAlpha = alpha;
        invalidate();
    }

    public float getPaintAlpha() {
        return paintAlpha;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // Lifting or cancelling the touch hides the outline of the clear area; onTouchDown shows
        // it again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setPaintAlpha(0f);
        }
        // The zoom view handles the event itself only when the detector did not consume it.
        return handled || super.onTouchEvent(event);
    }

    public boolean onTouchDown(MotionEvent event) {
        setPaintAlpha(1f);
        return true;
    }

    /** Moves the centre by the scroll distance. */
    public boolean onTouchScroll(float distanceX, float distanceY) {
        // An empty bitmapRect means none was set, so the rect of the displayed bitmap from
        // ImageViewTouchBase is used.
        RectF rect = bitmapRect.isEmpty() ? getBitmapRect() : bitmapRect;
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            // Scroll distances are the old position minus the new one, hence the minus. On a 500
            // px wide rect, a 50 px drag to the right gives -50 and raises centerX by 0.1. Both
            // fractions are held between 0 and 1.
            centerX = Math.max(0f, Math.min(1f, centerX - distanceX / rect.width()));
            centerY = Math.max(0f, Math.min(1f, centerY - distanceY / rect.height()));
            invalidate();
        }
        return true;
    }

    /** Draws the vignette for a bitmap of the given size placed at rect. */
    public final void drawVignette(Canvas canvas, RectF rect) {
        if (intensity == 0 || rect.width() <= 0) {
            return;
        }
        float cx = rect.left + centerX * rect.width();
        float cy = rect.top + centerY * rect.height();
        // Half the diagonal, so the gradient reaches every corner even from the middle: a 300 by
        // 400 rect gives 250.
        float radius = (float) Math.hypot(rect.width(), rect.height()) / 2f;
        // A negative intensity lightens with white instead of the chosen colour.
        int shade = intensity > 0 ? color : Color.WHITE;
        // Maps an absolute intensity of up to 100 onto alpha 0 to 255: 50 gives 127.5, rounded to
        // 128.
        int alpha = Math.round(Math.min(100, Math.abs(intensity)) * 2.55f);
        int edge = Color.argb(alpha, Color.red(shade), Color.green(shade), Color.blue(shade));
        // Held strictly between 0 and 1 so the three gradient stops stay in order. The shade is
        // clear out to this fraction of the radius and reaches edge at the radius; CLAMP keeps
        // edge beyond that.
        float clear = Math.max(0.01f, Math.min(0.99f, feather));
        vignettePaint.setShader(new RadialGradient(cx, cy, radius, new int[] {Color.TRANSPARENT, Color.TRANSPARENT, edge},
                new float[] {0f, clear, 1f}, Shader.TileMode.CLAMP));
        canvas.save();
        // The clip keeps the shade inside the image rect.
        canvas.clipRect(rect);
        canvas.drawRect(rect, vignettePaint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = bitmapRect.isEmpty() ? getBitmapRect() : bitmapRect;
        if (rect == null) {
            return;
        }
        drawVignette(canvas, rect);
        if (paintAlpha > 0f) {
            outlinePaint.setAlpha(Math.round(paintAlpha * 255));
            // Matches the gradient's clear stop, but uses feather without the clamp.
            float radius = (float) Math.hypot(rect.width(), rect.height()) / 2f * feather;
            canvas.drawCircle(rect.left + centerX * rect.width(), rect.top + centerY * rect.height(), radius, outlinePaint);
        }
    }

    /** The shown bitmap at full size with the vignette drawn in, or null without a bitmap. */
    public Bitmap getOriginBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof IBitmapDrawable) || ((IBitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((IBitmapDrawable) drawable).getBitmap();
        // A mutable ARGB_8888 copy leaves the shown bitmap untouched and gives the canvas
        // something to draw into.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        // With the bitmap's own size as the rect, the centre fractions put the vignette at the
        // same relative point as on screen, and the radius scales with the bitmap.
        drawVignette(new Canvas(result), new RectF(0, 0, result.getWidth(), result.getHeight()));
        return result;
    }
}
