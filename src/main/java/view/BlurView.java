/*
 * Shows a picture with a blurred background and a sharp area cut out by a movable shape, or the
 * reverse when showOriginal is true. setBitmap loads the shape resource, fits it with
 * updateMatrix, builds a two-pass box blur with getBlurBitmap and composes the shaped layer into
 * resultBitmap with renderBlur. onDraw then paints a background bitmap and that layer into
 * destRect, which onLayout sizes to fit the view. Drags, pinches and twists edit the shared matrix
 * and imageRect in bitmap pixels, and each move re-runs renderBlur and invalidates. The setters
 * only store values, which take effect on the next blur or render.
 */
package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import ih.BitmapLoader;

import app.core.BitmapCropper;

public class BlurView extends View {
    /**
     * Bound to resultBitmap when renderBlur allocates it; every layer of the composition is drawn
     * through it.
     */
    public final Canvas cacheCanvas;
    /**
     * Shared by every draw; renderBlur and getShapeBitmap switch its xfermode and reset it to null
     * afterwards so later plain draws do not blend.
     */
    public final Paint paint;
    /**
     * Multiply keeps alpha only where both layers are opaque, so the picture drawn over the shape
     * survives only inside the shape.
     */
    public final PorterDuffXfermode multiplyXfermode;
    public int bitmapHeight;
    public Bitmap blurredBitmap;
    public int bitmapWidth;
    /**
     * Area of the view the bitmap is stretched into; onLayout sets it to the largest centered rect
     * with the bitmap's aspect ratio.
     */
    public Rect destRect;
    public PaintFlagsDrawFilter drawFilter;
    /**
     * Bounds of the shape in bitmap pixels; drags and pinches move and resize it, while rotation
     * is applied only to matrix.
     */
    public RectF imageRect;
    public boolean isScaling;
    public float lastAngle;
    public float lastDistance;
    /**
     * Maps shape pixels to bitmap pixels; renderBlur draws the shape and its shadows through it.
     */
    public Matrix matrix;
    public boolean needsRedraw;
    public float touchX, touchY;

    public Bitmap resultBitmap;
    public float rotation;
    /**
     * View pixels per bitmap pixel, set by onLayout and divided out of touch positions.
     */
    public float scale;
    public Bitmap shapeBitmap;
    public int shapeHeight;
    public Bitmap shapeShadow;
    public int shapeWidth;
    public Bitmap sourceBitmap;
    public Rect spareRect;
    /**
     * Number of whole shape widths that imageRect spans; above 2, further enlarging is blocked.
     */
    public int zoomLevel;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_BLACK = 0xFF000000;
    public int shaderColor = COLOR_BLACK;// 遮罩颜色
    public boolean showOriginal = false;// 显示原图
    /**
     * getBlurBitmap divides this by 4 to get the box half-width, so 120 gives 30 pixels on each
     * side.
     */
    public int radius = 120;// 模糊度

    /**
     * Used both for blurring the shape's shadow in getShapeBitmap and for the white shadow in
     * renderBlur.
     */
    public float shadeBlurRadius = 12.5f;
    public boolean drawShade = true;// 是否绘制阴影

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rotation = 0.0f;
        this.paint = new Paint();
        this.multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        this.cacheCanvas = new Canvas();
        this.isScaling = false;
        this.needsRedraw = false;
        this.zoomLevel = 0;
        // Hardware layer type renders the view into an offscreen buffer; nothing is drawn until
        // setBitmap supplies a picture.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Blurs each row of a w-by-h ARGB array with a sliding window of 2*blurRadius+1 pixels,
     * repeating edge pixels beyond the ends, and writes the result transposed, so pixel (x, y)
     * lands at dest[x*h + y]. Calling it again with w and h swapped blurs the former columns and
     * restores normal row order, as getBlurBitmap does. Running sums make each row cost O(w)
     * whatever the radius.
     */
    public static void boxBlur(int w, int h, int blurRadius, int[] src, int[] dest) {
        int wm = w - 1;
        int div = (blurRadius * 2) + 1;
        // Lookup table instead of division: a channel sum lies between 0 and 255*div, so 256*div
        // entries cover it; radius 30 gives div 61 and 15616 entries.
        int[] mult = new int[256 * div];
        for (int i = 0; i < mult.length; i++) {
            mult[i] = i / div;
        }
        int tsrc = 0;
        for (int y = 0; y < h; y++) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            // Seeds the window for x = 0; offsets left of the row clamp to pixel 0, so with radius
            // 2 the first pixel is counted three times.
            for (int offset = -blurRadius; offset <= blurRadius; offset++) {
                int clamped = offset;
                if (offset < 0) {
                    clamped = 0;
                }
                if (clamped > wm) {
                    clamped = wm;
                }
                int pix = src[tsrc + clamped];
                a += (pix >> 24) & 255;
                r += (pix >> 16) & 255;
                g += (pix >> 8) & 255;
                b += pix & 255;
            }
            // Starting at y and stepping by h writes this row down a column of dest.
            int index = y;
            for (int x = 0; x < w; x++) {
                dest[index] = (mult[r] << 16) | (mult[g] << 8) | mult[b] | (mult[a] << 24);
                // Slides the window one step right, adding the pixel entering at x+blurRadius+1
                // and dropping the one leaving at x-blurRadius, both clamped to the row.
                int p1 = src[(x + blurRadius + 1 > wm ? wm : x + blurRadius + 1) + tsrc];
                int p2 = src[(x - blurRadius < 0 ? 0 : x - blurRadius) + tsrc];
                a += ((p1 >> 24) & 255) - ((p2 >> 24) & 255);
                // The masked difference is an exact multiple of 65536, so the signed shift gives
                // the right change even when negative; alpha is shifted and masked per pixel
                // instead.
                r += ((p1 & 16711680) - (16711680 & p2)) >> 16;
                g += (((65280 & p1) - (65280 & p2)) >> 8);
                b += ((p1 & 255) - (p2 & 255));
                index += h;
            }
            tsrc += w;
        }
    }

    /**
     * Distance between pointers 0 and 1; the event must carry at least two pointers.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    private void getShapeBitmap() {
        // Fills a shape-sized bitmap with shaderColor; DST_IN then keeps that color only where the
        // shape is opaque, and BitmapCropper.blur with shadeBlurRadius softens it into
        // shapeShadow.
        Bitmap scaledShade = Bitmap.createBitmap(shapeBitmap.getWidth(), shapeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(scaledShade);
        tempCanvas.drawColor(shaderColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        tempCanvas.drawBitmap(shapeBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        shapeShadow = BitmapCropper.blur(scaledShade, shadeBlurRadius);
    }

    /**
     * Rebuilds resultBitmap in bitmap pixels: optional shadow, the shape through matrix, then the
     * picture multiplied over the whole bitmap so it remains only inside the shape. Returns early
     * without a size, shape or blur; any exception ends the pass, leaving what was drawn so far.
     */
    public final void renderBlur() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }
        // Allocated once and reused; later calls clear it to transparent instead of reallocating.
        if (resultBitmap == null) {
            try {
                resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                cacheCanvas.setBitmap(resultBitmap);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } else {
            resultBitmap.eraseColor(0);
        }
        try {
            // Also stops when getBlurBitmap ran out of memory and left blurredBitmap null.
            if (shapeBitmap == null || blurredBitmap == null) return;
            cacheCanvas.setDrawFilter(drawFilter);
            try {
                // shapeShadow must already exist, which setBitmap ensures; it is rebuilt on every
                // pass so changes to shaderColor and shadeBlurRadius show.
                if (drawShade) {
                    if (shapeShadow != null) {
                        getShapeBitmap();
                        cacheCanvas.drawBitmap(shapeShadow, matrix, paint);
                    }
                }
                cacheCanvas.drawBitmap(shapeBitmap, matrix, paint);
                paint.setXfermode(multiplyXfermode);
                // The layer is the opposite of onDraw's background: sharp picture inside the shape
                // over the blur, or blurred inside over the sharp picture when showOriginal is
                // true.
                if (!showOriginal) {
                    cacheCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
                } else {
                    cacheCanvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, paint);
                }
                paint.setXfermode(null);
                // With a white mask color, a further shadow built by ConfigUtils.createShadow from
                // shapeShadow is drawn on top through the same matrix.
                if (shaderColor == COLOR_WHITE) {
                    Bitmap whiteShadow = ConfigUtils.createShadow(shapeShadow, shadeBlurRadius);
                    cacheCanvas.drawBitmap(whiteShadow, matrix, paint);
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fits the shape inside the bitmap at its largest aspect-preserving size, centers it and
     * rebuilds matrix and imageRect from scratch, discarding any drag, pinch or twist. A 1000x800
     * bitmap and a 500x500 shape give factors 2 and 1.6; 1.6 wins, so the shape becomes 800x800 at
     * left 100, top 0.
     */
    public final void updateMatrix() {
        float scaleFactor;
        try {
            float scaleX = bitmapWidth / (float) shapeWidth;
            float scaleY = bitmapHeight / (float) shapeHeight;
            if (scaleX < scaleY) {
                scaleFactor = scaleX;
            } else {
                scaleFactor = scaleY;
            }
            int scaledWidth = (int) (shapeWidth * scaleFactor);
            int scaledHeight = (int) (shapeHeight * scaleFactor);
            int left = (bitmapWidth - scaledWidth) / 2;
            int top = (bitmapHeight - scaledHeight) / 2;
            imageRect.set(left, top, left + scaledWidth, top + scaledHeight);
            matrix.reset();
            matrix.postTranslate(imageRect.left, imageRect.top);
            // Scaling about the already translated top-left corner keeps that corner fixed at
            // imageRect's origin.
            matrix.postScale(scaleFactor, scaleFactor, imageRect.left, imageRect.top);
            // rotation 0 leaves the fit unchanged, -1 mirrors the shape horizontally about its
            // center, and any other value shrinks it to 80% and rotates it by that many degrees.
            if (rotation != 0.0f) {
                if (rotation == -1.0f) {
                    matrix.postScale(-1.0f, 1.0f, imageRect.centerX(), imageRect.centerY());
                } else {
                    matrix.postScale(0.8f, 0.8f, imageRect.centerX(), imageRect.centerY());
                    matrix.postRotate(rotation, imageRect.centerX(), imageRect.centerY());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the horizontal then the vertical pass of boxBlur at radius/4, swapping the two arrays
     * so the second pass writes back into pix in normal row order. Out of memory leaves
     * blurredBitmap null, which makes renderBlur skip; a radius below 4 gives a one-pixel window
     * and a plain copy.
     */
    public void getBlurBitmap() {
        if (sourceBitmap == null) {
            return;
        }
        if (blurredBitmap != null) {
            // Recycled before the replacement exists, so the old blur must not be drawn anywhere
            // else afterwards.
            blurredBitmap.recycle();
        }
        int re = (radius / 4);
        Bitmap src = sourceBitmap;
        int w = src.getWidth();
        int h = src.getHeight();
        int wh = w * h;
        Bitmap result;
        try {
            int[] pix = new int[wh];
            int[] r = new int[wh];
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            src.getPixels(pix, 0, w, 0, 0, w, h);
            boxBlur(w, h, re, pix, r);
            boxBlur(h, w, re, r, pix);
            result.setPixels(pix, 0, w, 0, 0, w, h);
        } catch (OutOfMemoryError e) {
            result = null;
        }
        blurredBitmap = result;
    }

    public int getShaderColor() {
        return shaderColor;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        try {
            canvas.setDrawFilter(drawFilter);
            if (!showOriginal) {
                if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                    canvas.drawBitmap(blurredBitmap, null, destRect, paint);
                }
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(sourceBitmap, null, destRect, paint);
                }
            }
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                canvas.drawBitmap(resultBitmap, null, destRect, paint);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float scaleFactor;
        try {
            super.onLayout(changed, left, top, right, bottom);
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                int viewWidth = right - left;
                int viewHeight = bottom - top;
                float widthScale = viewWidth / (float) bitmapWidth;
                float heightScale = viewHeight / (float) bitmapHeight;
                if (widthScale < heightScale) {
                    scaleFactor = widthScale;
                } else {
                    scaleFactor = heightScale;
                }
                scale = scaleFactor;
                int scaledWidth = (int) (bitmapWidth * scaleFactor);
                int scaledHeight = (int) (bitmapHeight * scaleFactor);
                int offsetX = (viewWidth - scaledWidth) / 2;
                int offsetY = (viewHeight - scaledHeight) / 2;
                destRect.set(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Dividing by scale makes movement deltas match bitmap pixels, the space matrix and
        // imageRect use.
        event.setLocation(event.getX() / scale, event.getY() / scale);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 起始点落下
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 后续点落下
                isScaling = true;
                lastDistance = spacing(event);
                // Angle of the line between the fingers; later moves rotate by the change from it.
                lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                PointF midPoint = new PointF((event.getX(0) + event.getX(1)) * 0.5f, (event.getY(0) + event.getY(1)) * 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                needsRedraw = true;
                if (!isScaling) {
                    if (imageRect != null) {
                        imageRect.offset(event.getX() - touchX, event.getY() - touchY);
                    }
                    if (matrix != null) {
                        matrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                    }
                    touchX = event.getX();
                    touchY = event.getY();
                } else {
                    // 双指缩放
                    if (imageRect != null && event.getPointerCount() >= 2) {
                        float currentDistance = spacing(event);
                        // The int cast applies to the width before dividing, so with a 500-pixel
                        // shape a 1600-pixel rect gives 3 and blocks enlarging, while a shrinking
                        // pinch resets it to 0 and is always allowed.
                        zoomLevel = (int) imageRect.width() / shapeBitmap.getWidth();
                        float scaleFactor = currentDistance / lastDistance;
                        if (scaleFactor < 1.0f && zoomLevel > 2) {
                            zoomLevel = 0;
                        }
                        if (zoomLevel <= 2) {
                            BitmapLoader.scaleRect(imageRect, scaleFactor);
                            matrix.postScale(scaleFactor, scaleFactor, imageRect.centerX(), imageRect.centerY());
                        }
                        // Stored even when scaling was blocked, so the next factor is relative to
                        // the latest finger spread.
                        lastDistance = currentDistance;
                    }
                    //双指旋转
                    if (imageRect != null && event.getPointerCount() >= 2) {
                        float currentAngle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                        float angleDelta = currentAngle - lastAngle;
                        matrix.postRotate(angleDelta, imageRect.centerX(), imageRect.centerY());
                        lastAngle = currentAngle;
                    }
                }
                // Clears ConfigUtils.untouched on the first move that finds it set.
                if (ConfigUtils.untouched) {
                    ConfigUtils.untouched = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP: // 结束所有控制点
                isScaling = false;
                break;
        }
        // Only moves set needsRedraw, so down and up events do not re-render.
        if (needsRedraw) {
            needsRedraw = false;
            renderBlur();
            invalidate();
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Must run before anything draws. Each step reads the previous one's output: the shape and
        // the new rect and matrix feed updateMatrix, and renderBlur needs the blur. Any exception
        // stops setup silently.
        try {
            sourceBitmap = bitmap;
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            shapeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shade_1);
            // Seeds shapeShadow so renderBlur's null check passes; with drawShade on, renderBlur
            // replaces it with the colored blurred shadow.
            shapeShadow = shapeBitmap.extractAlpha();
            shapeWidth = shapeBitmap.getWidth();
            shapeHeight = shapeBitmap.getHeight();
            imageRect = new RectF();
            destRect = new Rect();
            matrix = new Matrix();
            updateMatrix();
            getBlurBitmap();
            renderBlur();
        } catch (Exception e) {
        }
    }

    public void setDrawShade(boolean isTrue) {
        drawShade = isTrue;
    }

    public void setNormal(float normal) {
        // Takes effect at the next renderBlur.
        shadeBlurRadius = normal;
    }

    public void setRadio(int radio) {
        // Only stored; getBlurBitmap and renderBlur must run again for the new strength to show.
        radius = radio;
    }

    public void setShaderColor(int shaderColor) {
        // Used from the next renderBlur; white also adds the extra shadow there.
        this.shaderColor = shaderColor;
    }
}
