package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Puts a border round the image: the image is inset by size (screen pixels) into a frame of the
 * fill color, with corners rounded by radius. borderBitmap holds the composed result that is shown
 * in bitmapRect, the image's on-screen rectangle.
 */
public class BorderView extends View {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public RectF bitmapRect;
    public Bitmap image;
    public Bitmap borderBitmap;
    public int fillColor = Color.WHITE;
    public float size;
    public float radius;

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        refresh();
    }

    public void setFillColor(int color) {
        fillColor = color;
        refresh();
    }

    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        refresh();
    }

    /** Composes the border again and redraws. */
    private void refresh() {
        Bitmap old = borderBitmap;
        borderBitmap = getCompoundBitmap();
        if (old != null && old != borderBitmap && !old.isRecycled()) {
            old.recycle();
        }
        invalidate();
    }

    /** The image inside its border at the image's own size; border and corners follow the screen. */
    public Bitmap getCompoundBitmap() {
        if (image == null || image.isRecycled()) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        float scale = bitmapRect == null || bitmapRect.width() <= 0 ? 1f : width / bitmapRect.width();
        float border = size * scale;
        float corner = radius * scale;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(fillColor);
        RectF inner = new RectF(border, border, width - border, height - border);
        if (inner.width() > 0 && inner.height() > 0) {
            BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, width, height), inner, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
            Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            imagePaint.setShader(shader);
            canvas.drawRoundRect(inner, corner, corner, imagePaint);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderBitmap != null && !borderBitmap.isRecycled() && bitmapRect != null) {
            canvas.drawBitmap(borderBitmap, null, bitmapRect, paint);
        }
    }
}
