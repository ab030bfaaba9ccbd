/*
 * Shows a photo in grayscale with a movable shaped window through which the full-color photo
 * appears, or the reverse when showOriginal is true. setBitmap loads a default mask and frame,
 * fits the mask with updateMatrix, builds the gray copy in getCoverBitmap and composes the window
 * into resultBitmap with renderFrame. loadTemplate later swaps in another mask, frame, overlay and
 * rotation by index. onLayout fits the photo into destRect, onDraw paints the background and the
 * layer there, and every touch event edits matrix and imageRect in photo pixels before
 * re-rendering and invalidating.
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
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import ih.BitmapLoader;

public class SplashView extends View {
    /**
     * Draws into resultBitmap once renderFrame binds it.
     */
    public final Canvas cacheCanvas;
    public final Paint paint;
    /**
     * Multiply keeps alpha only where mask and photo are both opaque, so the photo drawn after the
     * mask shows only inside it.
     */
    public final PorterDuffXfermode multiplyXfermode;
    /**
     * Grayscale copy of sourceBitmap from getCoverBitmap.
     */
    public Bitmap coverBitmap;
    public Rect destRect;
    public PaintFlagsDrawFilter drawFilter;
    public RectF imageRect;
    public boolean isScaling;
    public float lastAngle;
    public float lastDistance;
    public Matrix matrix;
    public int maskHeight;
    public Bitmap maskBitmap;
    /**
     * Optional template layer drawn last through matrix; loadTemplate clears it for templates
     * without one.
     */
    public Bitmap overlayBitmap;
    public int maskWidth;

    public Bitmap resultBitmap;
    /**
     * Template angle read by updateMatrix: 0 no change, -1 horizontal mirror, anything else 80%
     * size plus rotation in degrees.
     */
    public float rotation;
    /**
     * View pixels per photo pixel from onLayout; touch positions are divided by it.
     */
    public float scale;
    public Bitmap frameBitmap;
    public Bitmap sourceBitmap;
    public Rect spareRect;
    public int zoomLevel;

    public float touchX, touchY;
    public int sourceWidth;
    public int sourceHeight;

    public boolean showOriginal = false;// 显示原图

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rotation = 0.0f;
        this.paint = new Paint();
        this.multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        this.cacheCanvas = new Canvas();
        this.isScaling = false;
        this.zoomLevel = 0;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Distance between pointers 0 and 1; needs at least two pointers.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Weights red 0.3, green 0.59 and blue 0.11 and forces full alpha; pure red 0xFFFF0000 gives
     * 76.5, truncated to gray level 76. The result is stored as ARGB_4444, which keeps 16 levels
     * per channel, then passed through ThumbnailUtils.extractThumbnail at the same size.
     */
    private void getCoverBitmap() {
        if (sourceBitmap == null) {
            return;
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        Bitmap bmpOriginal = sourceBitmap;
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        int[] pixels = new int[width * height];
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width) + x;
                int color = pixels[i];
                int r = (int) ((((color & 16711680) >> 16) * 0.3d) + (((color & 65280) >> 8) * 0.59d) + ((color & 255) * 0.11d));
                pixels[i] = -16777216 | (r << 16) | (r << 8) | r;
            }
        }
        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bmpGrayScale.setPixels(pixels, 0, width, 0, 0, width, height);
        coverBitmap = ThumbnailUtils.extractThumbnail(bmpGrayScale, width, height);
    }

    /**
     * 加载模版
     */
    public final void loadTemplate(int position) {
        // position indexes the parallel BitmapLoader tables for mask, rotation and overlay, and
        // frames exist only below 6. Old bitmaps are recycled before replacements load, and
        // resultBitmap is dropped so renderFrame allocates a fresh one and rebinds cacheCanvas.
        // setBitmap must have run so matrix and imageRect exist; updateMatrix then refits the new
        // mask, dropping any earlier drag or pinch.
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        maskBitmap = BitmapFactory.decodeResource(getResources(), BitmapLoader.maskResIds[position]);
        rotation = BitmapLoader.rotations[position];
        int overlayResId = BitmapLoader.overlayResIds[position];
        // -1 in the overlay table means the template has no overlay.
        if (overlayResId != -1) {
            if (overlayBitmap != null) {
                overlayBitmap.recycle();
            }
            overlayBitmap = BitmapFactory.decodeResource(getResources(), overlayResId);
        } else {
            Bitmap oldOverlay = overlayBitmap;
            if (oldOverlay != null) {
                oldOverlay.recycle();
                overlayBitmap = null;
            }
        }
        Bitmap oldFrame = frameBitmap;
        if (oldFrame != null) {
            oldFrame.recycle();
            frameBitmap = null;
        }
        // Positions 6 and above are drawn without a frame.
        if (position < 6) {
            frameBitmap = BitmapFactory.decodeResource(getResources(), BitmapLoader.frameResIds[position]);
        }
        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();
        Bitmap oldResult = resultBitmap;
        if (oldResult != null) {
            oldResult.recycle();
            resultBitmap = null;
        }
        updateMatrix();
        renderFrame();
        invalidate();
    }

    /**
     * Rebuilds resultBitmap in photo pixels: mask through matrix, then the photo or its gray copy
     * multiplied over the whole bitmap so it remains only where the mask is opaque, then frame and
     * overlay through the same matrix. The overlay is drawn even without mask or gray copy.
     * Nothing happens before setBitmap records the size, and exceptions end the pass silently.
     */
    public final void renderFrame() {
        try {
            int width = sourceWidth;
            if (width <= 0) {
                return;
            }
            int height = sourceHeight;
            if (height <= 0) {
                return;
            }
            Bitmap current = resultBitmap;
            if (current == null) {
                try {
                    // ARGB_4444 stores 4 bits per channel.
                    resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    cacheCanvas.setBitmap(resultBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            } else {
                current.eraseColor(0);
            }
            if (maskBitmap != null && coverBitmap != null) {
                cacheCanvas.setDrawFilter(drawFilter);
                cacheCanvas.drawBitmap(maskBitmap,matrix,paint);// 绘制蒙版
                paint.setXfermode(multiplyXfermode);
                // Opposite of onDraw's background: color inside the mask over gray, or gray inside
                // over color when showOriginal is true.
                if (!showOriginal) {
                    cacheCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);// 绘制原图
                } else {
                    cacheCanvas.drawBitmap(coverBitmap, 0.0f, 0.0f, paint);// 绘制灰图
                }
                paint.setXfermode(null);
                if (frameBitmap != null) {
                    cacheCanvas.drawBitmap(frameBitmap, matrix, paint);// 绘制边框
                }
            }
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                cacheCanvas.drawBitmap(overlayBitmap, matrix, paint);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fits the mask inside the photo less a margin while keeping its aspect ratio, centers it in
     * the full photo and rebuilds matrix and imageRect. Photos taller than 1000 pixels reserve 250
     * pixels of width and 450 of height, others 50 and 100. A 1250x2450 photo and a 500x800 mask
     * give 1000/500 = 2 and 2000/800 = 2.5; 2 wins, so the mask becomes 1000x1600 at left 125, top
     * 425.
     */
    public final void updateMatrix() {
        float scaleFactor;
        try {
            float scaleY;
            if (sourceHeight > 1000) {
                scaleFactor = (float) (sourceWidth - 250) / maskWidth;
                scaleY = (float) (sourceHeight - 450) / maskHeight;
            } else {
                scaleFactor = (float) (sourceWidth - 50) / maskWidth;
                scaleY = (float) (sourceHeight - 100) / maskHeight;
            }
            if (!(scaleFactor < scaleY)) {
                scaleFactor = scaleY;
            }
            int scaledWidth = (int) (maskWidth * scaleFactor);
            int scaledHeight = (int) (maskHeight * scaleFactor);
            int translateX = (sourceWidth - scaledWidth) / 2;
            int translateY = (sourceHeight - scaledHeight) / 2;
            imageRect.set(translateX, translateY, translateX + scaledWidth, translateY + scaledHeight);
            matrix.reset();
            matrix.postTranslate(imageRect.left, imageRect.top);
            // Scaling about the translated top-left keeps that corner at imageRect's origin.
            matrix.postScale(scaleFactor, scaleFactor, imageRect.left, imageRect.top);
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

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            canvas.setDrawFilter(drawFilter);
            if (sourceBitmap != null && coverBitmap != null) {
                if (!showOriginal) {
                    canvas.drawBitmap(coverBitmap, null, destRect, paint);// 灰度图
                } else {
                    canvas.drawBitmap(sourceBitmap, null, destRect, paint);// 原图
                }
            }
            if (resultBitmap != null) {
                canvas.drawBitmap(resultBitmap, null, destRect, paint);// 蒙版
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float scaleFactor;
        super.onLayout(changed, left, top, right, bottom);
        if (sourceWidth > 0 && sourceHeight > 0) {
            int viewWidth = right - left;
            int viewHeight = bottom - top;
            float widthScale = viewWidth / (float) sourceWidth;
            float heightScale = viewHeight / (float) sourceHeight;
            if (widthScale < heightScale) {
                scaleFactor = widthScale;
            } else {
                scaleFactor = heightScale;
            }
            scale = scaleFactor;
            int scaledWidth = (int) (sourceWidth * scaleFactor);
            int scaledHeight = (int) (sourceHeight * scaleFactor);
            int offsetX = (viewWidth - scaledWidth) / 2;
            int offsetY = (viewHeight - scaledHeight) / 2;
            int offsetRight = scaledWidth + offsetX;
            int offsetBottom = scaledHeight + offsetY;
            Rect rect = destRect;
            if (rect != null) {
                rect.set(offsetX, offsetY, offsetRight, offsetBottom);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Dividing by scale puts movement deltas in photo pixels, the space of matrix.
        event.setLocation(event.getX() / scale, event.getY() / scale);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 起始点落下
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 后续点落下
                isScaling = true;
                lastDistance = spacing(event);
                lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                PointF midPoint = new PointF((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                break;
            case MotionEvent.ACTION_MOVE: // 移动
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
                        // The width is cast to int before dividing by the mask width: from 3 mask
                        // widths up, enlarging stops, while a shrinking pinch resets the level to
                        // 0 and passes.
                        zoomLevel = (int) imageRect.width() / maskBitmap.getWidth();
                        float scaleFactor = currentDistance / lastDistance;
                        if (scaleFactor < 1.0f && zoomLevel > 2) {
                            zoomLevel = 0;
                        }
                        if (zoomLevel <= 2) {
                            BitmapLoader.scaleRect(imageRect, scaleFactor);
                            matrix.postScale(scaleFactor, scaleFactor, imageRect.centerX(), imageRect.centerY());
                        }
                        // Updated even when blocked, so each factor compares with the latest
                        // spread.
                        lastDistance = currentDistance;
                    }
                    //双指旋转
                    if (imageRect != null && event.getPointerCount() >= 2) {
                        float currentAngle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
                        // Rotates by the change in finger angle since the last move; imageRect
                        // itself is never rotated, only matrix.
                        float angleDelta = currentAngle - lastAngle;
                        matrix.postRotate(angleDelta, imageRect.centerX(), imageRect.centerY());
                        lastAngle = currentAngle;
                    }
                }
                String tag = ConfigUtils.tag;
                break;
            case MotionEvent.ACTION_UP: // 结束所有控制点
                isScaling = false;
                break;
        }
        renderFrame();
        invalidate();
        return true;
    }


    public void setBitmap(Bitmap bitmap) {
        // Required before drawing or loadTemplate. getCoverBitmap must precede renderFrame, which
        // draws only the overlay without the gray copy. destRect is created last and only onLayout
        // gives it bounds. Exceptions stop setup silently.
        try {
            sourceBitmap = bitmap;
            sourceWidth = bitmap.getWidth();
            sourceHeight = sourceBitmap.getHeight();

            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
            maskWidth = maskBitmap.getWidth();
            maskHeight = maskBitmap.getHeight();
            imageRect = new RectF();
            matrix = new Matrix();
            updateMatrix();
            frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_2);
            getCoverBitmap();
            renderFrame();
            destRect = new Rect();
        } catch (Exception e) {
        }
    }

}
