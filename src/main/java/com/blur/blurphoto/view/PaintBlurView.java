/*
 * Each finished touch stroke is converted from view to photo pixels and appended to paths or
 * shapes, and the cached composite is dropped. onDraw then rebuilds lazily: it makes the blur copy
 * and the mask only when they are null, redraws the mask from every kept stroke, and draws the
 * composite scaled into imageRect. Changing the effect or the blur radius drops the blur copy and
 * the composite in the same way. Nothing is drawn, and touches are declined, until setBitmap has
 * given a photo and fitImage has laid it out.
 */
package com.blur.blurphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.blur.model.BlurEffect;
import app.blur.model.BlurMode;
import app.blur.model.BlurPath;
import app.blur.model.BlurStroke;

import com.blur.blurphoto.activity.BlurMainActivity;

/**
 * Paints blur (aero glass or mosaic) onto a photo with the finger. In PATH mode each finger stroke
 * is kept in paths, in GRID mode each dragged rectangle in shapes; blurMode true paints blur on,
 * false erases it. Strokes are kept in photo pixels and drawn into maskBitmap, through which
 * blurBitmap is laid over the photo into drawingBitmap.
 */
public class PaintBlurView extends View {
    /**
     * bitmap is the photo being edited, and every stroke is stored in its pixel coordinates.
     * blurBitmap (same size, blurred or pixelated), maskBitmap (alpha only) and drawingBitmap
     * (photo with blur laid over) are caches derived from it. A null cache is rebuilt by onDraw,
     * and setBitmap nulls all three.
     */
    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public Bitmap maskBitmap;
    public Bitmap drawingBitmap;
    /** Where the photo is shown in the view. */
    public final RectF imageRect = new RectF();
    public RectF savedImageRect;
    public BlurMode mode = BlurMode.PATH;
    public BlurEffect effect = BlurEffect.BLUR;
    public boolean blurMode = true;
    public boolean magnifying;
    /**
     * Kept strokes in photo coordinates, replayed in list order on every rebuild of the mask.
     * After changing a list from outside, call rebuildPaths or rebuildShapes so the cached
     * composite is dropped.
     */
    public final ArrayList<BlurPath> paths = new ArrayList<>();
    public ArrayList<BlurPath> undoPaths = new ArrayList<>();
    public int undoPathCount;
    public final ArrayList<BlurStroke> shapes = new ArrayList<>();
    public ArrayList<BlurStroke> undoShapes = new ArrayList<>();
    public int undoShapeCount;
    /** Brush width in view pixels. */
    public int brushSize = 10;
    public int radius = 5;
    public int blurRadius = 10;
    /** Paints the stroke being drawn. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint magnifierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix viewToImage = new Matrix();
    private Path currentPath;
    private final Path currentViewPath = new Path();
    private final RectF currentRect = new RectF();
    private float downX;
    private float downY;
    /**
     * Last touch in view pixels, or -1 when no finger is down.
     */
    private float touchX = -1;
    private float touchY = -1;

    public PaintBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(2267378);
        paint.setAlpha(127);
        paint.setStrokeWidth(brushSize);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        magnifierPaint.setStyle(Paint.Style.STROKE);
        magnifierPaint.setColor(Color.WHITE);
        magnifierPaint.setStrokeWidth(4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        blurBitmap = null;
        maskBitmap = null;
        drawingBitmap = null;
        // Posted so the fit runs after the current layout pass, because fitImage returns early
        // while the view still has zero size. Existing paths and shapes are kept.
        post(this::fitImage);
    }

    /** true paints blur on, false erases it. */
    public void setErase(boolean blur) {
        blurMode = blur;
    }

    public void setMode(BlurMode mode) {
        this.mode = mode;
    }

    public void setEffect(BlurEffect effect) {
        this.effect = effect;
        blurBitmap = null;
        drawingBitmap = null;
        invalidate();
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
        blurBitmap = null;
        drawingBitmap = null;
        invalidate();
    }

    public void setLinePaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStartMagnifier(boolean start) {
        magnifying = start;
        invalidate();
    }

    public void rebuildPaths() {
        drawingBitmap = null;
    }

    public void rebuildShapes() {
        drawingBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the photo in the view at the largest size that fits. */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 2000×1000 photo in a 1080×1920 view gives scale min(0.54, 1.92) = 0.54. The
        // photo then shows at 1080×540, and imageRect becomes (0, 690, 1080, 1230).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        invalidate();
    }

    /** Photo-pixel units per view pixel. */
    private float imageScale() {
        // Example: that 2000-pixel-wide photo shown 1080 wide gives about 1.85, so a 10-pixel
        // brush covers about 18.5 photo pixels. An empty rect falls back to 1, and bitmap must be
        // non-null.
        return imageRect.width() > 0 ? bitmap.getWidth() / imageRect.width() : 1f;
    }

    /** The photo blurred (BLUR) or pixelated (GRID) by blurRadius. */
    private Bitmap buildBlurBitmap() {
        // Shrinks by at least 2 and scales back up: blurRadius 10 turns 2000×1000 into 200×100.
        // Filtering on the way up smooths BLUR into a blur, while other effects scale unfiltered
        // into square blocks. Math.max(1, ...) stops a tiny photo from giving a zero-size bitmap.
        int factor = Math.max(2, blurRadius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
        Bitmap result = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), effect == BlurEffect.BLUR);
        // createScaledBitmap can return its input when the size already matches, so small is
        // recycled only when it is a separate bitmap.
        if (small != result) {
            small.recycle();
        }
        return result;
    }

    /** Draws every kept stroke into the mask and lays the blur over the photo through it. */
    private void buildDrawingBitmap() {
        if (blurBitmap == null) {
            blurBitmap = buildBlurBitmap();
        }
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        }
        // The mask is cleared and redrawn from scratch each time, so removed strokes disappear.
        // All paths are replayed before all shapes, and within each list a later erase stroke
        // clears what earlier strokes painted.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        Canvas maskCanvas = new Canvas(maskBitmap);
        maskPaint.setStyle(Paint.Style.STROKE);
        for (BlurPath blurPath : paths) {
            setMaskPaint(blurPath.erase);
            maskCanvas.drawPath(blurPath.path, maskPaint);
        }
        maskPaint.setStyle(Paint.Style.FILL);
        for (BlurStroke stroke : shapes) {
            setMaskPaint(stroke.erase);
            maskCanvas.drawRect(stroke.rect, maskPaint);
        }
        maskPaint.setXfermode(null);
        drawingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(drawingBitmap);
        // Mask and blur are combined in an offscreen layer, where SRC_IN keeps blur pixels only
        // where the mask has alpha. Drawn straight onto the photo copy, SRC_IN would test against
        // the opaque photo and blur everything.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(blurBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    private void setMaskPaint(boolean erase) {
        maskPaint.setColor(Color.BLACK);
        // The width is converted from view to photo pixels, so a brushSize-wide stroke on screen
        // keeps that width in the mask at the current fit. Only alpha counts in the ALPHA_8 mask:
        // opaque black marks full blur, and CLEAR removes it.
        maskPaint.setStrokeWidth(brushSize * imageScale());
        maskPaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
            return;
        }
        if (drawingBitmap == null) {
            buildDrawingBitmap();
        }
        canvas.drawBitmap(drawingBitmap, null, imageRect, bitmapPaint);
        if (currentPath != null) {
            if (mode == BlurMode.PATH) {
                canvas.drawPath(currentViewPath, paint);
            } else {
                canvas.drawRect(currentRect, paint);
            }
        }
        if (magnifying && touchX >= 0) {
            // The magnifier is a circle in the top-left corner whose radius is 0.9 of a quarter of
            // the smaller side. The translate and 2× scale map a view point p to 2p + size -
            // 2·touch, putting the touch point at the circle centre. With size 270 and touch (500,
            // 800), the translate is (-730, -1330), and 2·500 - 730 = 270.
            float size = Math.min(getWidth(), getHeight()) / 4f;
            canvas.save();
            Path circle = new Path();
            circle.addCircle(size, size, size * 0.9f, Path.Direction.CW);
            canvas.clipPath(circle);
            canvas.translate(size - touchX * 2, size - touchY * 2);
            canvas.scale(2, 2);
            canvas.drawBitmap(drawingBitmap, null, imageRect, bitmapPaint);
            canvas.restore();
            canvas.drawCircle(size, size, size * 0.9f, magnifierPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        touchX = x;
        touchY = y;
        float scale = imageScale();
        // View-to-photo transform: shift by the image corner, then scale. With scale 1.85, a touch
        // 100 px right of imageRect.left maps to photo x 185. The transform is rebuilt on every
        // event, so it follows the current fit.
        viewToImage.setTranslate(-imageRect.left, -imageRect.top);
        viewToImage.postScale(scale, scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentPath = new Path();
                currentViewPath.reset();
                currentViewPath.moveTo(x, y);
                currentRect.set(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentViewPath.lineTo(x, y);
                    currentRect.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    if (mode == BlurMode.PATH) {
                        currentViewPath.lineTo(x, y);
                        currentViewPath.transform(viewToImage, currentPath);
                        BlurPath blurPath = new BlurPath(currentPath);
                        blurPath.erase = !blurMode;
                        paths.add(blurPath);
                    } else {
                        RectF rect = new RectF();
                        viewToImage.mapRect(rect, currentRect);
                        BlurStroke stroke = new BlurStroke(rect);
                        stroke.erase = !blurMode;
                        shapes.add(stroke);
                    }
                    drawingBitmap = null;
                    // The kept stroke can be undone: the undo button that choosing a tool hid shows again.
                    if (getContext() instanceof BlurMainActivity) {
                        ((BlurMainActivity) getContext()).undoButton.setVisibility(VISIBLE);
                    }
                }
                currentPath = null;
                touchX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                touchX = -1;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the later events of this gesture coming.
        return true;
    }
}
