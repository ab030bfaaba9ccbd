/*
 * Edits a colour splash picture held as three same-sized bitmaps: the original, a grey copy, and
 * result, the grey copy with every stroke painted over it. setBitmap builds the grey copy and
 * clears all strokes, and rebuild replays strokes onto a fresh grey copy. onDraw scales result
 * into drawRect, fitting the photo to the view when drawRect is empty. onTouchEvent either moves
 * and scales drawRect (zoom mode) or turns touches into image coordinates and records a stroke. A
 * stroke's paint is set when the stroke starts.
 */
package com.color.splash.colorsplash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.drawing.PathPaint;

import java.util.ArrayList;

/**
 * Colour splash canvas. The photo is shown in grey; strokes bring its colour back (erase mode),
 * paint the chosen colour (colour mode) or paint grey again. In zoom mode one finger moves the
 * photo and two fingers scale it. Strokes are kept in image coordinates, so undo and redo
 * (ClickDispatcher) only move PathPaint entries between strokes and undoStrokes and call rebuild().
 */
public class ColorSplashView extends View {
    /**
     * Kept in drawing order; rebuild replays them in this order, so a later stroke covers an
     * earlier one where they overlap.
     */
    public final ArrayList<PathPaint> strokes = new ArrayList<>();
    public ArrayList<PathPaint> undoStrokes;
    /**
     * undoStrokes and undoCount are reset to null and 0 whenever a new photo is set.
     */
    public int undoCount;
    /** Where the photo is drawn on the view. */
    public final RectF drawRect = new RectF();
    /** drawRect as it was before a save changed it; restored after saving. */
    public Rect savedRect;
    /**
     * brushSize is only stored with each stroke; the drawn width comes from radius.
     */
    public int brushSize = 40;
    public boolean magnifying;

    private Bitmap source, gray, result;
    private boolean erase = true, isColor, isZoom, needDrawCircle;
    private int color = 0xFFFF0000, paintAlpha = 255, blurRadius, radius = 20;
    private Path currentPath;
    /**
     * touchX below 0 means no finger is down; onDraw draws the brush circle and the magnifier only
     * when touchX is 0 or more.
     */
    private float touchX = -1, touchY = -1, lastX, lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public ColorSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(0xFFFFFFFF);
        circlePaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float s = detector.getScaleFactor();
                float fx = detector.getFocusX(), fy = detector.getFocusY();
                // Each edge moves away from the gesture's focus point by the scale factor: with
                // the focus at 500, left at 100 and s 1.1, left becomes 500 + (100 - 500) * 1.1 =
                // 60.
                drawRect.set(fx + (drawRect.left - fx) * s, fy + (drawRect.top - fy) * s,
                        fx + (drawRect.right - fx) * s, fy + (drawRect.bottom - fy) * s);
                invalidate();
                return true;
            }
        });
    }

    /** Sets the photo (mutable copy) and clears all strokes. */
    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint grayPaint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its grey luminance, keeping alpha.
        matrix.setSaturation(0f);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, grayPaint);
        strokes.clear();
        undoStrokes = null;
        undoCount = 0;
        // An empty drawRect makes the next onDraw fit the new photo into the view.
        drawRect.setEmpty();
        rebuild();
    }

    /** Redraws the result from the grey photo and all strokes. */
    public void rebuild() {
        if (gray == null) {
            return;
        }
        // A mutable copy is needed to draw on; every rebuild throws away the old result and
        // redraws all strokes, so its cost grows with the number of strokes.
        result = gray.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (PathPaint stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void setIsColor(boolean isColor) {
        this.isColor = isColor;
    }

    public void setIsZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    public void setNeedDrawCircle(boolean needDrawCircle) {
        this.needDrawCircle = needDrawCircle;
        invalidate();
    }

    public void setStartMagnifier(boolean start) {
        magnifying = start;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPaintAlpha(int alpha) {
        paintAlpha = alpha;
    }

    public void setPaintBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /** Brush radius in view pixels. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    private float imageScale() {
        // View pixels per image pixel: a 4000-pixel-wide photo shown 1000 pixels wide gives 0.25.
        return drawRect.width() / source.getWidth();
    }

    /** The paint for a new stroke, in image coordinates. */
    private Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is converted to image pixels so the stroke looks 2 * radius wide on screen:
        // with radius 20 at scale 0.25 it is 160 image pixels, 40 on screen. It stays fixed if the
        // user zooms later.
        paint.setStrokeWidth(2f * radius / imageScale());
        // Erase with colour mode paints the solid colour. Erase alone paints with the original
        // photo, bringing its colour back. Erase off paints with the grey copy.
        if (erase && isColor) {
            paint.setColor(color);
        } else {
            // The shader has no matrix, so image pixel (x, y) lands on the same point of result,
            // which has the image's size, matching paths that are kept in image coordinates.
            paint.setShader(new BitmapShader(erase ? source : gray, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Alpha is set after the colour because setColor also replaces the paint's alpha.
        paint.setAlpha(paintAlpha);
        if (blurRadius > 0) {
            // The blur is converted to image pixels the same way: an edge of 10 at scale 0.25
            // blurs by 40 image pixels.
            paint.setMaskFilter(new BlurMaskFilter(blurRadius / imageScale(), BlurMaskFilter.Blur.NORMAL));
        }
        return paint;
    }

    private void fitPhoto() {
        // The photo is fitted whole and centred: a 4000 by 3000 photo in a 1080 by 1920 view gets
        // scale min(0.27, 0.64) = 0.27, a size of 1080 by 810, and drawRect (0,555,1080,1365).
        float scale = Math.min((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
        float w = source.getWidth() * scale, h = source.getHeight() * scale;
        drawRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the width is 0, and fitting then would give a zero scale.
        if (result == null || getWidth() == 0) {
            return;
        }
        if (drawRect.isEmpty()) {
            fitPhoto();
        }
        canvas.drawBitmap(result, null, drawRect, bitmapPaint);
        if (touchX >= 0 && !isZoom) {
            if (needDrawCircle) {
                canvas.drawCircle(touchX, touchY, radius, circlePaint);
            }
            if (magnifying) {
                // The area under the finger, twice as large, in the top left corner.
                int size = Math.min(getWidth(), getHeight()) / 3;
                Matrix matrix = new Matrix();
                matrix.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()), drawRect, Matrix.ScaleToFit.FILL);
                // The first mapping places the image as on screen; the photo is then doubled
                // around the finger and shifted so the finger's point sits at the centre of a
                // size-by-size square, for example (180,180) when size is 360.
                matrix.postScale(2f, 2f, touchX, touchY);
                matrix.postTranslate(size / 2f - touchX, size / 2f - touchY);
                canvas.save();
                canvas.clipRect(0, 0, size, size);
                canvas.drawColor(0xFF000000);
                canvas.drawBitmap(result, matrix, bitmapPaint);
                // The circle is twice the brush radius, matching the doubled view.
                canvas.drawCircle(size / 2f, size / 2f, radius * 2f, circlePaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a photo there is no scale to map touches with, so touches are refused.
        if (source == null) {
            return false;
        }
        if (isZoom) {
            // The scale detector sees every event, while single-finger events pan; lastX and lastY
            // are updated on DOWN as well, so the first move pans from the touch-down point.
            scaleDetector.onTouchEvent(event);
            if (event.getPointerCount() == 1) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    drawRect.offset(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // When one of two fingers lifts, the remaining finger becomes the pan reference,
                // so the photo does not jump when panning goes on with one finger.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
            }
            return true;
        }
        float scale = imageScale();
        // View coordinates become image coordinates: with drawRect at left 0, top 555 and scale
        // 0.27, a touch at (540,960) maps to about (2000,1500).
        float x = (event.getX() - drawRect.left) / scale;
        float y = (event.getY() - drawRect.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // The zero-length segment, drawn with a round cap, leaves a dot when the user only
                // taps.
                currentPath.lineTo(x, y);
                strokes.add(new PathPaint(currentPath, newStrokePaint(), brushSize));
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // Only the new segment is drawn here; rebuild() redraws whole strokes.
                    Path segment = new Path();
                    segment.moveTo(lastX, lastY);
                    segment.lineTo(x, y);
                    // Only the newest segment is painted straight into result, using the stroke's
                    // own paint, so drawing stays fast while the finger moves.
                    new Canvas(result).drawPath(segment, strokes.get(strokes.size() - 1).paint);
                }
                lastX = x;
                lastY = y;
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            default:
                // Lifting, cancelling and extra-finger events all end the stroke, hide the cursor,
                // and redraw result from every stroke.
                currentPath = null;
                touchX = -1;
                rebuild();
                invalidate();
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        // After touch-down the rebuild shows the new stroke's first dot.
        rebuild();
        invalidate();
        return true;
    }
}
