package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.frame.FrameCategory;

/**
 * Shows the editor's picture in a frame. setBitmap gives the picture, setCategory the kind of
 * frame (FrameCategory.SHAPE or TEXTURE) and setOptimizationFrame the frame at a list position.
 * Outside the frame's opening (a shape's outline, or the inner rectangle of a texture border) the
 * frame, white or the texture, covers the picture with the strength set by setFrameAlpha
 * (0..255). While touch is on, dragging moves the picture inside the frame. The framed picture is
 * getFrameCanvasBitmap.
 */
public class FrameView extends View {
    /** List position of the frame shown. */
    public int currentFrame;
    /** 1 after the picture was framed or moved, 0 once the result was taken. */
    public int state;
    /** The picture being framed. */
    public Bitmap sourceBitmap;
    /** The opening of a shape frame, the size of the picture. */
    public Bitmap maskBitmap;
    /** The framed picture. */
    public Bitmap resultBitmap;
    public FrameCategory frameCategory;
    /** Draws the frame: white, or the texture through shader. */
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Cuts the picture to maskBitmap. */
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** Draws into resultBitmap. */
    public Canvas canvas;
    /** Where the picture sits inside the frame. */
    public Matrix matrix = new Matrix();
    /** The bounds of resultBitmap. */
    public Rect srcRect;
    /** Where resultBitmap is shown in the view. */
    public RectF dstRect;
    /** The opening of a texture frame. */
    public RectF clipRect;
    public Path shapePath;
    public Shader shader;
    /** The last touch while dragging. */
    public PointF touchPoint;
    private boolean touchable;
    private int frameAlpha = 255;

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        matrix.reset();
        setVisibility(View.VISIBLE);
        if (frameCategory != null && bitmap != null) {
            setOptimizationFrame(currentFrame);
        } else {
            compose();
        }
    }

    public void setCategory(int kind) {
        frameCategory = new FrameCategory(kind);
    }

    public void setIsCanTouchAble(boolean touchable) {
        this.touchable = touchable;
    }

    public void setFrameAlpha(int alpha) {
        frameAlpha = alpha;
        compose();
    }

    /** Applies the frame at position of the current category; a frame that can't be read shows the picture alone. */
    public void setOptimizationFrame(int position) {
        currentFrame = position;
        maskBitmap = null;
        shader = null;
        if (frameCategory != null && sourceBitmap != null) {
            try {
                frameCategory.load(getContext(), position, sourceBitmap);
                maskBitmap = frameCategory.maskBitmap;
                if (frameCategory.kind == FrameCategory.TEXTURE) {
                    shader = new BitmapShader(frameCategory.frameBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        state = 1;
        compose();
    }

    public Bitmap getFrameCanvasBitmap() {
        return resultBitmap != null ? resultBitmap : sourceBitmap;
    }

    /** Draws the framed picture into resultBitmap. */
    private void compose() {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            invalidate();
            return;
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        if (resultBitmap == null || resultBitmap.isRecycled() || resultBitmap.getWidth() != width || resultBitmap.getHeight() != height) {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(resultBitmap);
            srcRect = new Rect(0, 0, width, height);
            // A texture border is a twelfth of the shorter side.
            float border = Math.min(width, height) / 12f;
            clipRect = new RectF(border, border, width - border, height - border);
            shapePath = new Path();
            shapePath.addRect(clipRect, Path.Direction.CW);
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        if (maskBitmap != null) {
            framePaint.setShader(null);
            framePaint.setColor(Color.WHITE);
            framePaint.setAlpha(frameAlpha);
            canvas.drawPaint(framePaint);
            int layer = canvas.saveLayer(0, 0, width, height, null);
            canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            canvas.restoreToCount(layer);
        } else if (shader != null) {
            framePaint.setShader(shader);
            framePaint.setAlpha(frameAlpha);
            canvas.save();
            canvas.clipPath(shapePath, Region.Op.DIFFERENCE);
            canvas.drawPaint(framePaint);
            canvas.restore();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        }
        float scale = Math.min(getWidth() * 1f / resultBitmap.getWidth(), getHeight() * 1f / resultBitmap.getHeight());
        float left = (getWidth() - resultBitmap.getWidth() * scale) / 2f;
        float top = (getHeight() - resultBitmap.getHeight() * scale) / 2f;
        dstRect = new RectF(left, top, left + resultBitmap.getWidth() * scale, top + resultBitmap.getHeight() * scale);
        viewCanvas.drawBitmap(resultBitmap, srcRect, dstRect, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || dstRect == null || dstRect.width() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint = new PointF(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchPoint != null) {
                    // View pixels to picture pixels.
                    float scale = resultBitmap.getWidth() / dstRect.width();
                    matrix.postTranslate((event.getX() - touchPoint.x) * scale, (event.getY() - touchPoint.y) * scale);
                    touchPoint.set(event.getX(), event.getY());
                    state = 1;
                    compose();
                }
                return true;
            default:
                touchPoint = null;
                return true;
        }
    }
}
