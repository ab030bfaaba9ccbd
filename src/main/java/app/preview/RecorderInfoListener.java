/*
 * Posts MediaRecorder info callbacks to the UI thread as an InfoErrorRunnable in mode 0, which
 * passes them to CameraController.handleRecorderInfo. An event is dropped when there is no
 * activity or when posting throws.
 */
package app.preview;

import android.app.Activity;
import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final CameraController owner;

    @Override
    public final void onInfo(MediaRecorder recorder, int what, int extra) {
        try {
            Activity activity = (Activity) this.owner.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new InfoErrorRunnable(this, what, extra, 0));
            }
        } catch (Exception exception) {
        }
    }

    public RecorderInfoListener(CameraController owner) {
        this.owner = owner;
    }
}
