package com.color.splash.colorsplash.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the splash brush as a dot with its size, opacity and soft edge. SeekBarHandler applies
 * alpha and blurRadius to paint after each change.
 */
public class BrushPreviewView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha = 255;
    public int blurRadius;
    private int size = 20;

    public BrushPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOpacity(int alpha) {
        this.alpha = alpha;
    }

    public void setEdge(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /** Brush radius in pixels. */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size, paint);
    }
}
