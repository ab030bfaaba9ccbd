/*
 * Gives a view press feedback by shrinking it to half size on touch down and scaling it back on
 * release or cancel. It calls performClick only if the finger stayed within the view's hit
 * rectangle grown by slop. The pressed flag links the events of a gesture: a move outside the area
 * clears it, and both up and cancel set it back to true.
 */
package app.ui.listeners2;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class TouchScaleListener implements View.OnTouchListener {
    /**
     * True while the gesture has not left the enlarged area. It is set back to true on up and
     * cancel, not on down.
     */
    public boolean pressed;
    /**
     * Must be non-null before any up or move event, because getHitRect writes into it.
     */
    public Rect hitRect;
    /**
     * Pixels added to each side of the hit rectangle. For example, 0,0–100,100 with slop 8 becomes
     * −8,−8–108,108.
     */
    public int slop;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float startScale = 0.5f;
        float scale = 1.0f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.
                        animate().
                        scaleX(startScale).
                        scaleY(startScale).
                        setDuration(30).
                        setListener(null).
                        start();
                break;
            case MotionEvent.ACTION_UP:
                v.
                        animate().
                        scaleX(scale).
                        scaleY(scale).
                        setDuration(70).
                        setListener(null).
                        start();

                // getHitRect is in parent coordinates, so the event's view-local x and y are
                // shifted by getLeft and getTop. For example, left 50 plus touch x 10 tests 60.
                v.getHitRect(hitRect);
                hitRect.inset(-slop, -slop);
                if (pressed && hitRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    v.performClick();
                }
                pressed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                v.getHitRect(hitRect);
                hitRect.inset(-slop, -slop);
                if (!hitRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                v.
                        animate().
                        scaleX(scale).
                        scaleY(scale).
                        setDuration(70).
                        setListener(null).
                        start();
                pressed = true;
                break;
        }
        // Every action returns true, so all events of the gesture come here, and the click fires
        // only through performClick.
        return true;
    }
}
