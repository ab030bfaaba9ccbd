package com.example.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Brush preview over the doodle: while the size or opacity bar moves (needsRedraw) it shows a dot
 * of radius times brushScale at the given alpha; while visible it outlines the brush of
 * outerRadius (and innerRadius when smaller). The image transform (offsetX, offsetY, scale) and
 * the photo (baseBitmap) follow the doodle view.
 */
public class CircleView extends View {
    public Bitmap baseBitmap;
    public float brushScale = 1f;
    public int radius, defaultRadius, innerRadius, outerRadius;
    public int alpha = 255;
    public boolean needsRedraw, visible;
    public float offsetX, offsetY, scale = 1f;
    public int screenWidth, screenHeight;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (needsRedraw) {
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius * brushScale, paint);
            needsRedraw = false;
        }
        if (visible) {
            canvas.drawCircle(cx, cy, outerRadius * brushScale, ringPaint);
            if (innerRadius < outerRadius) {
                canvas.drawCircle(cx, cy, innerRadius * brushScale, ringPaint);
            }
        }
    }
}
