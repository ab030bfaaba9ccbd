/*
 * Response handler that passes its directory and the file name temp.jpg to
 * AbstractResponseHandler. The int mode fixes both which polling-runnable type the source callback
 * wraps and which ActivityTaskWrapper code is posted. In onFailure, when w.D() is true, it unwraps
 * the source callback to reach the runnable's activity, then runs an ActivityTaskWrapper carrying
 * this handler and w on that activity's UI thread. In onError, every mode logs w.l and resets the
 * AppPrefs state to 0.
 */
package app.ai.enhance;

import androidx.emoji2.text.w_2;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import fileloader.AbstractResponseHandler;
import task.DownloadTask;
import app.support.ErrorLogger;
import prefs.AppPrefs;
import uitasks.ActivityTaskWrapper;

public final class TempFileTask extends AbstractResponseHandler {
    /**
     * The callback that created this handler; it must be the wrapper type that mode4 expects in
     * onFailure.
     */
    public final okhttp3.Callback source;
    /**
     * Selects the branch in onError and onFailure, and so the wrapper code posted to the UI
     * thread.
     */
    public final int mode4;
    public TempFileTask(okhttp3.Callback callback, String DIRECTORY_CACHE, int mode) {
        super(DIRECTORY_CACHE, "temp.jpg");
        this.mode4 = mode;
        this.source = callback;
    }

    @Override
    public void onEvent(DownloadTask task) {
        int tryGetParentDir = this.mode4;
    }
    private void onPartialProgress(DownloadTask task) {

    }

    private void onInitialProgress(DownloadTask task) {

    }

    private void onCompleteProgress(DownloadTask task) {
    }

    private void onCancelProgress(DownloadTask task) {
    }

    private void onErrorProgress(DownloadTask task) {
    }

    @Override
    public void onError(w_2 w) {
        // Every mode does the same work here: it logs w.l and sets the shared AppPrefs state to 0,
        // so the mode has no effect on this path.
        switch (mode4) {
            case 0: {
                ErrorLogger.log(w.l);
                AppPrefs.instance.setState(0);
                return;
            }
            case 1: {
                ErrorLogger.log(w.l);
                AppPrefs.instance.setState(0);
                return;
            }
            case 2: {
                ErrorLogger.log(w.l);
                AppPrefs.instance.setState(0);
                return;
            }
            case 3: {
                ErrorLogger.log(w.l);
                AppPrefs.instance.setState(0);
                return;
            }
            default: {
                ErrorLogger.log(w.l);
                AppPrefs.instance.setState(0);
                return;
            }
        }
    }

    @Override
    public void onFailure(w_2 w) {
        // The mode fixes the expected source: 0 is an ActionHandler over ClothTaskRunnable, 1 an
        // ActionHandler over EnhanceTaskPollRunnable, 2 an AiTaskCallback over TaskPollRunnable, 3
        // a TaskResponseCallback over SwapFaceTaskRunnable, and any other a TaskResponseCallback
        // over OldPhotoTaskPollRunnable. A mismatch throws ClassCastException.
        switch (mode4) {
            case 0: {
                // The result reaches the activity only when w.D() returns true;
                // otherwise nothing happens.
                if (w.D()) {
                    ClothTaskRunnable clothTask = (ClothTaskRunnable) ((ActionHandler) this.source).target;
                    // The posted code differs by mode: 4, 8, 11, 14 and 17, in that order. The
                    // wrapper receives this handler and w, and runOnUiThread makes it run on the
                    // activity's main thread.
                    clothTask.activity.runOnUiThread(new ActivityTaskWrapper(this, 4, w));
                }
                return;
            }
            case 1: {
                if (w.D()) {
                    EnhanceTaskPollRunnable enhanceTask = (EnhanceTaskPollRunnable) ((ActionHandler) this.source).target;
                    enhanceTask.activity.runOnUiThread(new ActivityTaskWrapper(this, 8, w));
                }
                return;
            }
            case 2: {
                if (w.D()) {
                    TaskPollRunnable pollTask = (TaskPollRunnable) ((AiTaskCallback) this.source).target;
                    pollTask.activity.runOnUiThread(new ActivityTaskWrapper(this, 11, w));
                }
                return;
            }
            case 3: {
                if (w.D()) {
                    SwapFaceTaskRunnable swapFaceTask = (SwapFaceTaskRunnable) ((TaskResponseCallback) this.source).target;
                    swapFaceTask.activity.runOnUiThread(new ActivityTaskWrapper(this, 14, w));
                }
                return;
            }
            default: {
                if (w.D()) {
                    OldPhotoTaskPollRunnable oldPhotoTask = (OldPhotoTaskPollRunnable) ((TaskResponseCallback) this.source).target;
                    oldPhotoTask.activity.runOnUiThread(new ActivityTaskWrapper(this, 17, w));
                }
                return;
            }
        }
    }
}
