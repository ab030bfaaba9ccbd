/*
 * Draws a filled circle in one paint colour, which starts as white, and repaints whenever setColor
 * changes that colour.
 */
package com.alriDex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleColorView extends View {

    public Paint paint;

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public CircleColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre is the canvas middle and radius is half the canvas width, with integer division,
        // so on a 101x60 canvas the circle sits at (50,30) with radius 50 and runs past the
        // 60-pixel height.
        canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,canvas.getWidth()/2,paint);
    }

    public void setColor(int color){
        paint.setColor(color);
        // invalidate schedules a fresh onDraw so the new colour appears.
        invalidate();
    }
}
