/*
 * Animates a dashed outline by shifting the dash phase by 5 on each message, repainting, and
 * posting the next message 50 ms later. One message therefore starts a loop that keeps going by
 * itself. Mode 0 drives a DrawView, and any other mode drives a DrawViewEdit.
 */
package com.jalrevik;

import android.graphics.DashPathEffect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DrawHandler extends Handler {
    public final int mode;
    public final View view;

    public DrawHandler(View view, int n) {
        this.mode = n;
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (this.mode) {
            default: {
                DrawViewEdit drawViewEdit = (DrawViewEdit)this.view;
                // The comparison is exact, so the phase resets to 1 only when it lands on 150.
                if (drawViewEdit.selectedOption == 150) {
                    drawViewEdit.selectedOption = 1;
                }
                DrawViewEdit drawViewEdit2 = drawViewEdit;
                drawViewEdit2.selectedOption += 5;
                // The dash is 20 units on and 30 units off, and changing the phase makes the
                // dashes appear to move.
                drawViewEdit2.lassoPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 30.0f}, drawViewEdit2.selectedOption));
                drawViewEdit.invalidate();
                // Reposts through the view's own handler with what 0, about 20 repaints per
                // second.
                drawViewEdit2.lassoHandler.sendEmptyMessageDelayed(0, 50L);
                return;
            }
            case 0: 
        }
        DrawView drawView = (DrawView)this.view;
        if (drawView.defaultMode == 150) {
            drawView.defaultMode = 1;
        }
        DrawView drawView2 = drawView;
        drawView2.defaultMode += 5;
        drawView2.dashPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 30.0f}, drawView2.defaultMode));
        drawView.invalidate();
        drawView2.drawHandler.sendEmptyMessageDelayed(0, 50L);
    }
}
