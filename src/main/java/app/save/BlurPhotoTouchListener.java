/*
 * Forwards touches from another view to one of the blur editor's seek bars, so that a larger area
 * can drive it. Mode 0 targets the radius bar and any other mode targets the shade bar. Each event
 * is rebuilt with its x kept inside the bar's width and its y set to the bar's vertical center,
 * then passed to the bar's onTouchEvent.
 */
package app.save;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import image.beauty.com.colordemo.BlurPhotoActivity;

public final class BlurPhotoTouchListener implements View.OnTouchListener {

    public final int mode;
    public final BlurPhotoActivity activity;

    public BlurPhotoTouchListener(BlurPhotoActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                BlurPhotoActivity blurPhotoActivity = activity;
                // Stays false if anything throws, so the event is reported as not consumed.
                boolean rv = false;
                try {
                    Rect rect = new Rect();
                    blurPhotoActivity.radiusSeekBar.getHitRect(rect);
                    // The y is fixed at the hit rect's middle, so vertical finger movement never
                    // leaves the bar. height()/2 is integer division.
                    float y = (float) (rect.top + (rect.height() / 2));
                    // The x is shifted by the bar's left edge and clamped to [0, width]. With left
                    // 40 and width 600, a touch at 30 gives 0 and a touch at 700 gives 600.
                    float x = event.getX() - ((float) rect.left);
                    if (x < 0.0f) {
                        x = 0.0f;
                    } else if (x > ((float) rect.width())) {
                        x = (float) rect.width();
                    }
                    // The synthetic event keeps the original times, action and meta state. It is
                    // recycled right after dispatch because obtain() takes it from a pool.
                    MotionEvent finalEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                    rv = blurPhotoActivity.radiusSeekBar.onTouchEvent(finalEvent);
                    finalEvent.recycle();
                } catch (Exception e2) {
                }
                return rv;
            }
            default: {
                BlurPhotoActivity blurPhotoActivity = activity;
                boolean rv = false;
                try {
                    Rect rect = new Rect();
                    blurPhotoActivity.shadeSeekBar.getHitRect(rect);
                    float y = (float) (rect.top + (rect.height() / 2));
                    float x = event.getX() - ((float) rect.left);
                    if (x < 0.0f) {
                        x = 0.0f;
                    } else if (x > ((float) rect.width())) {
                        x = (float) rect.width();
                    }
                    MotionEvent finalEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                    rv = blurPhotoActivity.shadeSeekBar.onTouchEvent(finalEvent);
                    finalEvent.recycle();
                } catch (Exception e2) {
                }
                return rv;
            }
        }
    }
}
