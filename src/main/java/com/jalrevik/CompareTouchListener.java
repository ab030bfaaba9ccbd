/*
 * Handles touches on the cut-out screen, with the branch picked by the action value fixed at
 * construction. Action 0 waits for a finger to lift. It then restores the lasso path from its
 * backup, redraws, re-queues the draw handler's message 0 and hides the magnifier. Any other
 * action runs a hold-to-compare button that shows the overlay only while it is pressed.
 */
package com.jalrevik;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

public final class CompareTouchListener implements View.OnTouchListener {

    public final int action;
    public final CutOutActivity activity;

    public CompareTouchListener(CutOutActivity cutOutActivity, int i) {
        this.action = i;
        this.activity = cutOutActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.action) {
            case 0:
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP || event.getActionMasked() == MotionEvent.ACTION_UP) {
                    DrawView drawView = this.activity.drawView;
                    drawView.lassoPath.set(drawView.lassoBackup);
                    drawView.invalidate();
                    Handler handler = drawView.drawHandler;
                    // Removing before sending leaves a single pending message 0, however many
                    // fingers lift.
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                    this.activity.drawView.dismissMagnifier();
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
                return false;
            default:
                int action = event.getAction();
                CutOutActivity activity = this.activity;
                try {
                    // These are raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
                    // ACTION_CANCEL. A cancelled gesture therefore restores the normal icon and
                    // hides the overlay, just as a release does.
                    if (action != 0) {
                        if (action == 1 || action == 3) {
                            activity.compareButton.setImageResource(R.drawable.ic_edit_compare);
                            activity.drawView.showOverlay = false;
                            activity.drawView.invalidate();
                        }
                    } else {
                        activity.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                        activity.drawView.showOverlay = true;
                        activity.drawView.invalidate();
                    }
                } catch (OutOfMemoryError | Exception unused) {
                }
                // The listener returns true even after a swallowed error. This consumes the down
                // event, so the matching up or cancel still reaches this listener.
                return true;
        }
    }
}
