/*
 * Touch handler for DoodleFragment with two modes. Mode 0 fades the owner's colour panel in when a
 * finger lifts; any other mode redirects the touch onto the stroke slider.
 */
package app.sticker4;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final DoodleFragment owner;

    public PreviewTouchListener(DoodleFragment doodleFragment, int i) {
        this.mode = i;
        this.owner = doodleFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Only ACTION_UP and ACTION_POINTER_UP start the fade. False is returned either
                // way, so the event still reaches other handlers.
                if (motionEvent.getAction() != MotionEvent.ACTION_POINTER_UP && motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Fades alpha from 0 to 1 over 50 ms; the animation starts before the panel is
                // made visible.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(50);
                owner.colorPanel.startAnimation(alphaAnimation);
                owner.colorPanel.setVisibility(View.VISIBLE);
                return false;
            default:
                boolean z = false;
                try {
                    Rect rect = new Rect();
                    owner.strokeSeekBar.getHitRect(rect);
                    // x is measured from the slider's hit-rect left edge and clamped to [0,
                    // width], and y is pinned to the rect's vertical centre. With left 40 and
                    // width 300, x 20 becomes 0 and x 400 becomes 300.
                    MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX() - ((float) rect.left) < 0.0f ? 0.0f : motionEvent.getX() - ((float) rect.left) > ((float) rect.width()) ? (float) rect.width() : motionEvent.getX() - ((float) rect.left), (float) (rect.top + (rect.height() / 2)), motionEvent.getMetaState());
                    owner.strokeSeekBar.onTouchEvent(obtain);
                    obtain.recycle();
                    // Returns true once the event is forwarded, whatever the slider itself
                    // returns; an exception leaves it false.
                    z = true;
                } catch (Exception unused) {
                }
                return z;
        }
    }
}
