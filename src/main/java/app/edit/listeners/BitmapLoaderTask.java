/*
 * Loads a bitmap from the given path and hands it to the activity's UI thread wrapped in a
 * TaskRunnable. Mode 0 passes code 14 with the bitmap, and every other mode passes code 15.
 */
package app.edit.listeners;

import android.graphics.Bitmap;

import com.base.common.utils.ConfigUtils;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.dispatch.TaskRunnable;

public final class BitmapLoaderTask implements Runnable {
    public final int mode;
    public final EditImageActivity activity;
    public final String path;

    public BitmapLoaderTask(EditImageActivity activity, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    /**
     * Loading runs on whichever thread calls run(); only delivering the result is moved to the UI
     * thread through runOnUiThread. The two branches differ only in the code they pass.
     */
    public void run() {
        switch (mode) {
            case 0: {
                Bitmap img = ConfigUtils.loadBitmap(activity, path);
                activity.runOnUiThread(new TaskRunnable(this, img, 14, false));
                return;
            }
            default: {
                Bitmap img = ConfigUtils.loadBitmap(activity, path);
                activity.runOnUiThread(new TaskRunnable(this, img, 15, false));
                return;
            }
        }
    }
}
