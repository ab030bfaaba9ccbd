/*
 * Posts MediaRecorder error callbacks to the UI thread as an InfoErrorRunnable in mode 1, which
 * passes what and extra to CameraController.handleRecorderError. Without an activity the error is
 * dropped.
 */
package app.preview;

import android.app.Activity;
import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final CameraController owner;

    public RecorderErrorListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(MediaRecorder recorder, int what, int extra) {
        Activity activity = (Activity) this.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new InfoErrorRunnable(this, what, extra, 1));
        }
    }
}
