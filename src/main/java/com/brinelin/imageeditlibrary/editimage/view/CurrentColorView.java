/*
 * Round swatch of the current text colour. setCurrentColor only changes the paint, and onDraw
 * paints it.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round swatch of the text color currently picked; callers redraw it after setCurrentColor.
 */
public class CurrentColorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurrentColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The swatch is white until a colour is set.
        paint.setColor(Color.WHITE);
    }

    public void setCurrentColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is the shorter side, so in a non-square view the circle touches only the
        // short sides and is centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
