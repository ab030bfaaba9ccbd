/*
 * Handles touches in the cut-out editor, with caseIndex choosing between finishing a lasso gesture
 * and press-and-hold comparison with the original image, both through the activity's DrawViewEdit.
 */
package com.jalrevik;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

public final class CutOutTouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final CutOutEditActivity activity;

    public CutOutTouchListener(CutOutEditActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseIndex) {
            case 0:
                // Action 1 is ACTION_UP and 6 is ACTION_POINTER_UP, for a pointer at any index.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    DrawViewEdit editor = this.activity.drawView;
                    // When a finger lifts, the lasso path is restored from savedLassoPath. Any
                    // queued message 0 on lassoHandler is removed before a new one is sent, so at
                    // most one is pending.
                    editor.lassoPath.set(editor.savedLassoPath);
                    editor.invalidate();
                    Handler handler = editor.lassoHandler;
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                    this.activity.drawView.dismissMagnifier();
                }
                // Returning false leaves the event unconsumed, so other touch handling on the view
                // still receives it.
                return false;
            default:
                // Shows the original image while the compare button is held down
                int action = motionEvent.getAction();
                CutOutEditActivity cutOutEditActivity = this.activity;
                // Action 0 is ACTION_DOWN. Actions 1 (ACTION_UP) and 3 (ACTION_CANCEL) both end
                // the comparison, so a cancelled gesture also restores the edited view.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        try {
                            cutOutEditActivity.compareButton.setImageResource(R.drawable.ic_edit_compare);
                            DrawViewEdit releasedEditor = cutOutEditActivity.drawView;
                            releasedEditor.showOriginal = false;
                            releasedEditor.invalidate();
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    }
                } else {
                    try {
                        cutOutEditActivity.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                        DrawViewEdit pressedEditor = cutOutEditActivity.drawView;
                        pressedEditor.showOriginal = true;
                        pressedEditor.invalidate();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
                // Returning true consumes the event, so the up or cancel that ends the press is
                // also delivered here.
                return true;
        }
    }
}
