package com.ss.camera.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that writes a title (the zoom or exposure value) above its thumb. With showToast the
 * title is written only while the bar is being dragged.
 */
public class MySeekBar extends SeekBar {
    public boolean showToast;
    private String titleText = "";
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setColor(0xFFFFFFFF);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitleText(String text) {
        titleText = text;
        invalidate();
    }

    public void setTitleTextColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showToast || isPressed()) {
            float x = getThumb() == null ? getWidth() / 2f : getThumb().getBounds().centerX() + getPaddingLeft();
            canvas.drawText(titleText, x, titlePaint.getTextSize(), titlePaint);
        }
    }
}
