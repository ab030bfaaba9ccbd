/*
 * Lets a wider touch strip drive one of BorderFragment's three sliders. Mode 0 targets the border
 * slider, 1 the corner slider, and anything else the shadow slider. Each touch is copied into a
 * new MotionEvent in the slider's terms and handed to its onTouchEvent. Dragging anywhere in the
 * strip therefore moves the thumb and fires BorderSeekBarListener.
 */
package app.sticker4;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchListener implements View.OnTouchListener {
    public final int mode;
    public final BorderFragment owner;

    public SeekBarTouchListener(BorderFragment borderFragment, int i) {
        this.mode = i;
        this.owner = borderFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                boolean z = false;
                try {
                    Rect rect = new Rect();
                    owner.borderSeekBar.getHitRect(rect);
                    // The copy keeps the times, action and meta state. x is measured from the
                    // slider's hit-rect left edge and clamped to [0, width], and y is pinned to
                    // the rect's vertical middle so vertical drift never leaves the bar. With left
                    // 30 and width 200, x 10 maps to 0, x 130 to 100 and x 300 to 200.
                    MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX() - ((float) rect.left) < 0.0f ? 0.0f : motionEvent.getX() - ((float) rect.left) > ((float) rect.width()) ? (float) rect.width() : motionEvent.getX() - ((float) rect.left), (float) (rect.top + (rect.height() / 2)), motionEvent.getMetaState());
                    SeekBar seekBar = owner.borderSeekBar;
                    z = seekBar.onTouchEvent(obtain);
                    // Obtained events come from a shared pool and are recycled once the slider has
                    // handled them.
                    obtain.recycle();
                    // Returns the slider's own result. If an exception occurs, such as a null
                    // slider after j0, false is returned instead.
                    return z;
                } catch (Exception e) {
                    return z;
                }
            case 1:
                boolean z2 = false;
                try {
                    Rect rect2 = new Rect();
                    owner.cornerSeekBar.getHitRect(rect2);
                    MotionEvent obtain2 = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX() - ((float) rect2.left) < 0.0f ? 0.0f : motionEvent.getX() - ((float) rect2.left) > ((float) rect2.width()) ? (float) rect2.width() : motionEvent.getX() - ((float) rect2.left), (float) (rect2.top + (rect2.height() / 2)), motionEvent.getMetaState());
                    SeekBar seekBar2 = owner.cornerSeekBar;
                    z2 = seekBar2.onTouchEvent(obtain2);
                    obtain2.recycle();
                    return z2;
                } catch (Exception e2) {
                    return z2;
                }
            default:
                boolean z3 = false;
                try {
                    Rect rect3 = new Rect();
                    owner.shadowSeekBar.getHitRect(rect3);
                    MotionEvent obtain3 = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX() - ((float) rect3.left) < 0.0f ? 0.0f : motionEvent.getX() - ((float) rect3.left) > ((float) rect3.width()) ? (float) rect3.width() : motionEvent.getX() - ((float) rect3.left), (float) (rect3.top + (rect3.height() / 2)), motionEvent.getMetaState());
                    SeekBar seekBar3 = owner.shadowSeekBar;
                    z3 = seekBar3.onTouchEvent(obtain3);
                    obtain3.recycle();
                    return z3;
                } catch (Exception e3) {
                    return z3;
                }
        }
    }
}
