/*
 * Draws one beauty-filter level as a white circle with its number centred inside. The setters
 * store the level or selection and call invalidate, so onDraw repaints with the new state. When
 * selected, the circle is filled and the number drawn black so it stays readable.
 */
package com.ss.camera.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One level of the camera's beauty filter: a circle with the level number, filled while it is
 * the selected level.
 */
public class BeautyLevelView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    private boolean selected;

    public BeautyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBeautyLevel(int level) {
        this.level = level;
        invalidate();
    }

    public void setIsSelect(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the stroke width keeps the outline inside the view; a 100 px square with a 6
        // px stroke gives radius 44.
        float radius = Math.min(getWidth(), getHeight()) / 2f - circlePaint.getStrokeWidth();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        textPaint.setColor(selected ? Color.BLACK : Color.WHITE);
        textPaint.setTextSize(radius);
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the glyphs sit centred on the middle.
        canvas.drawText(String.valueOf(level), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
