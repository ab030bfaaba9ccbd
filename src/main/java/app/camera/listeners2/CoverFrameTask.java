package app.camera.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Shows a frame of the camera on the cover over the preview: first the frame as it was taken
 * (step 0), then its filtered copy (step 1).
 */
public final class CoverFrameTask implements Runnable {
    public final MainActivityTask task;
    public final Bitmap bitmap;
    public final int step;

    public CoverFrameTask(MainActivityTask task, Bitmap bitmap, int step) {
        this.task = task;
        this.bitmap = bitmap;
        this.step = step;
    }

    @Override
    public void run() {
        View cover = task.activity.coverView;
        if (cover != null) {
            cover.setBackground(new BitmapDrawable(cover.getResources(), bitmap));
            cover.setVisibility(View.VISIBLE);
        }
    }
}
