/*
 * Lets the user pick a colour from a captured bitmap drawn unscaled at the view's top-left corner.
 * setAbsorbBitmap supplies the capture and redraws it. When the finger lifts, the touch point is
 * clamped into the bitmap, and the pixel there goes to the listener if one is set.
 */
package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.ValueChangeListener;

/**
 * Colour dropper over the edit area. It shows a capture of the area; the colour under the
 * finger goes to the listener when the finger lifts, and the dropper hides.
 */
public class ColorDropperView extends View {
    private Bitmap absorbBitmap;
    private ValueChangeListener listener;

    public ColorDropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsorbBitmap(Bitmap bitmap) {
        absorbBitmap = bitmap;
        invalidate();
    }

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a capture the touch is not consumed, so it can reach the views beneath.
        if (absorbBitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Clamping keeps getPixel in range: on a 100-pixel-wide capture, x -5 becomes 0 and x
            // 130 becomes 99.
            int x = Math.max(0, Math.min(absorbBitmap.getWidth() - 1, (int) event.getX()));
            int y = Math.max(0, Math.min(absorbBitmap.getHeight() - 1, (int) event.getY()));
            if (listener != null) {
                listener.onValueChanged(absorbBitmap.getPixel(x, y));
            }
            setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (absorbBitmap != null && !absorbBitmap.isRecycled()) {
            canvas.drawBitmap(absorbBitmap, 0, 0, null);
        }
    }
}
