/*
 * Draws a bitmap-backed image with rounded corners. On each draw it renders the drawable's bitmap
 * into a new ARGB_8888 bitmap through a rounded-rectangle mask. It then stretches that result over
 * the view's full width and height. One Paint is created in the three-argument constructor, reused
 * across draws, and reset before the final draw.
 */
package com.dramenia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FeedbackRoundRectImageView extends AppCompatImageView {
    public final Paint paint;

    public FeedbackRoundRectImageView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so the Paint is still created in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            // Only a BitmapDrawable reaches this branch; other kinds of drawable are drawn by the superclass.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A new bitmap the size of the source is allocated on every draw, and it starts fully
            // transparent so the corners stay see-through.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(createBitmap);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            Paint paint = this.paint;
            paint.setAntiAlias(true);
            canvas1.drawARGB(0, 0, 0, 0);
            // The gray color does not appear in the result; only the round rectangle's alpha
            // matters. SRC_IN keeps source pixels where that shape was drawn and drops them
            // everywhere else.
            paint.setColor(0xff424242);
            bitmap.getWidth();
            // The radius of 14 is in bitmap pixels, not view pixels. The result is scaled to the
            // view later, so a 280-px-wide bitmap shown in a 140-px-wide view has corners of about
            // 7 px.
            canvas1.drawRoundRect(rectF, (float) Integer.valueOf(14).intValue(), (float) Integer.valueOf(14).intValue(), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas1.drawBitmap(bitmap, rect, rect, paint);
            Rect rect1 = new Rect(0, 0, createBitmap.getWidth(), createBitmap.getHeight());
            int w = getWidth();
            // The destination is the whole view, so scaleType, padding and aspect ratio are not
            // applied and the image is stretched to fill.
            Rect rect2 = new Rect(0, 0, w, getHeight());
            // reset() clears the SRC_IN mode and anti-aliasing, so the finished bitmap is drawn
            // onto the view canvas normally.
            paint.reset();
            canvas.drawBitmap(createBitmap, rect1, rect2, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    public FeedbackRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }
}
