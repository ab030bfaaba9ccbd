/*
 * Draws a circle inscribed in the view, filled either with a flat colour or with a picture.
 * setColor and setBitmap only change the state and invalidate. onDraw builds the picture shader
 * lazily, on the first draw after setBitmap once the view has a size, and reuses it until the next
 * setter call.
 */
package com.base.common.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round swatch of the colour panels: a circle filled with one colour, or with a picture (the
 * mosaic entry) scaled to cover it.
 */
public class ColorCircleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        bitmap = null;
        // Dropping the shader is what lets the flat paint colour show.
        paint.setShader(null);
        paint.setColor(color);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Cleared so that onDraw rebuilds the shader for the new picture.
        paint.setShader(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        if (bitmap != null && paint.getShader() == null && radius > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The larger of the two ratios makes the picture cover the circle. A 50x200 picture in
            // a 100x100 view gets max(2, 0.5) = 2 and becomes 100x400, scaled from its top-left
            // corner.
            float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }
}
