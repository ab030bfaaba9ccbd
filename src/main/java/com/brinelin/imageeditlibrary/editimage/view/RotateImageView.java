package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rotate preview. bitmap is drawn into the rect given by setBitmapRectF, mirrored as asked and
 * tilted by rotateAngle degrees; a tilted image is scaled up so that it still covers the whole
 * rect. Guide lines are drawn unless the view is being drawn for the saved bitmap.
 */
public class RotateImageView extends View {
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint();
    public final Matrix drawMatrix = new Matrix();
    public Bitmap bitmap;
    public RectF bitmapRect = new RectF();
    public float targetWidth;
    public float targetHeight;
    public int rotateAngle;
    public boolean mirroredHorizontal;
    public boolean mirroredVertical;
    public boolean isToSaveBitmap;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.argb(150, 255, 255, 255));
        gridPaint.setStrokeWidth(2f);
    }

    /** The image's rect on screen; the bitmap is scaled to its size. */
    public void setBitmapRectF(RectF rect) {
        bitmapRect = new RectF(rect);
        targetWidth = rect.width();
        targetHeight = rect.height();
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mirroredHorizontal = false;
        mirroredVertical = false;
        invalidate();
    }

    public void mirrorHorizontal() {
        mirroredHorizontal = !mirroredHorizontal;
        invalidate();
    }

    public void mirrorVertical() {
        mirroredVertical = !mirroredVertical;
        invalidate();
    }

    public void setIsToSaveBitmap(boolean save) {
        isToSaveBitmap = save;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || bitmapRect.isEmpty()) {
            return;
        }
        float w = bitmapRect.width();
        float h = bitmapRect.height();
        double rad = Math.toRadians(Math.abs(rotateAngle));
        // Smallest scale at which the tilted image still covers the whole rect.
        float cover = (float) Math.max((w * Math.cos(rad) + h * Math.sin(rad)) / w, (w * Math.sin(rad) + h * Math.cos(rad)) / h);
        drawMatrix.reset();
        drawMatrix.postScale(w / bitmap.getWidth(), h / bitmap.getHeight());
        drawMatrix.postTranslate(-w / 2f, -h / 2f);
        drawMatrix.postScale(mirroredHorizontal ? -cover : cover, mirroredVertical ? -cover : cover);
        drawMatrix.postRotate(rotateAngle);
        drawMatrix.postTranslate(bitmapRect.centerX(), bitmapRect.centerY());
        canvas.save();
        canvas.clipRect(bitmapRect);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        canvas.restore();
        if (!isToSaveBitmap && rotateAngle != 0) {
            for (int i = 1; i < 3; i++) {
                float x = bitmapRect.left + w * i / 3f;
                float y = bitmapRect.top + h * i / 3f;
                canvas.drawLine(x, bitmapRect.top, x, bitmapRect.bottom, gridPaint);
                canvas.drawLine(bitmapRect.left, y, bitmapRect.right, y, gridPaint);
            }
        }
    }
}
