/*
 * A sticker control icon that draws over a filled circle and forwards touch down, move and up
 * events to an optional listener. With no listener set, these events are dropped. The gravity
 * passed at construction is stored for callers to read.
 */
package image.beauty.com.imagebeauty.view.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import edit.app.beauty.base.sticker.icon.DrawableIcon;
import edit.app.beauty.base.sticker.icon.IconTouchListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BitmapStickerIcon extends DrawableIcon implements IconTouchListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Gravity {

    }

    /**
     * Radius of the backing circle, which is centred on x and y.
     */
    public float iconRadius = 30;

    public float x;

    public float y;

    public int gravity = 0;

    /**
     * Receives every touch event forwarded by this icon; may stay null.
     */
    public IconTouchListener listener;

    public BitmapStickerIcon(final Drawable drawable, @Gravity final int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        if (listener != null) {
            listener.onActionUp(stickerView, event);
        }
    }

    /**
     * The circle is painted first so that what super.draw renders lands on top of it; the caller's
     * paint decides the circle's colour and style.
     */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, iconRadius, paint);
        super.draw(canvas);
    }

}
