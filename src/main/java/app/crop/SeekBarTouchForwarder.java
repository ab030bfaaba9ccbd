/*
 * Sends touches from an enlarged area to one of BorderFragment's seek bars. Mode 0 targets
 * sizeSeekBar and any other mode targets cornerSeekBar. Each event is rebuilt with a clamped x and
 * a fixed y, passed to the bar's onTouchEvent, and the bar's result is returned as whether the
 * touch was consumed.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on an enlarged touch area to the matching seek bar,
 * keeping the x position within the seek bar and centering y on it.
 */
public final class SeekBarTouchForwarder implements View.OnTouchListener {
    public final int mode;
    public final BorderFragment owner;
    public SeekBarTouchForwarder(BorderFragment owner, int mode) { this.mode = mode; this.owner = owner; }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                BorderFragment owner = this.owner;
                boolean result = false;
                try {
                    Rect rect = new Rect();
                    owner.sizeSeekBar.getHitRect(rect);
                    // The bar's vertical centre in its parent, with integer division on the
                    // height: top 40 and height 61 give 70.
                    float dispY = rect.top + rect.height() / 2;
                    float dispX = event.getX() - rect.left;
                    // The clamp keeps x within the bar's width. With left 30 and width 600, a
                    // touch at x 10 gives -20 and becomes 0, and a touch at x 700 gives 670 and
                    // becomes 600.
                    if (dispX < 0) dispX = 0;
                    else if (dispX > rect.width()) dispX = rect.width();
                    MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), dispX, dispY, event.getMetaState());
                    // The obtained event keeps the original times, action and meta state. It is
                    // recycled in finally even if the bar throws.
                    try { return owner.sizeSeekBar.onTouchEvent(newEvent); } finally { newEvent.recycle(); }
                } catch (Exception e) { return result; }
            }
            default: {
                BorderFragment owner = this.owner;
                boolean result = false;
                try {
                    Rect rect = new Rect();
                    owner.cornerSeekBar.getHitRect(rect);
                    float dispY = rect.top + rect.height() / 2;
                    float dispX = event.getX() - rect.left;
                    if (dispX < 0) dispX = 0;
                    else if (dispX > rect.width()) dispX = rect.width();
                    MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), dispX, dispY, event.getMetaState());
                    try { return owner.cornerSeekBar.onTouchEvent(newEvent); } finally { newEvent.recycle(); }
                } catch (Exception e) { return result; }
            }
        }
    }
}
