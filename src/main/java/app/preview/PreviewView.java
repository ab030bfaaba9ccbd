/*
 * A View that hands its drawing and measuring to a CameraController. onDraw calls drawPreview and
 * drops any exception. onMeasure lets the controller fill measuredSize and passes those two values
 * to super. A Handler and a kind-21 TaskRunnable are created at construction.
 */
package app.preview;

import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import app.dispatch.TaskRunnable;

public final class PreviewView extends View {
    public CameraController owner;
    public final Handler handler;
    public final int[] measuredSize = new int[2];
    public final TaskRunnable updater;

    public PreviewView(ContextWrapper activity, CameraController owner) {
        super(activity);
        // The no-argument Handler binds to the looper of the thread constructing the view.
        this.handler = new Handler();
        this.owner = owner;
        this.updater = new TaskRunnable(this, owner, 21, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            this.owner.drawPreview(canvas);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.owner.measure(widthMeasureSpec, heightMeasureSpec, this.measuredSize);
        // The controller's two values are passed on as the measure spec pair, so the controller
        // decides the final size.
        super.onMeasure(this.measuredSize[0], this.measuredSize[1]);
    }
}
