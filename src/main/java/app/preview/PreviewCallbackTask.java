/*
 * Bundles several small CameraController actions into one Runnable chosen by mode. Modes 0 and 1
 * turn auto focus on or off when a camera is open. Mode 2 clears timerTask and refreshes the UI,
 * mode 3 adds the video at videoPath to the gallery, mode 4 clears the recording state and mode 5
 * requests layout of the GL and preview views. Any other mode stamps lastShotTime and zeroes four
 * MainActivity sensor values.
 */
package app.preview;

import com.base.common.utils.SaveBitmapUtils;
import com.ss.camera.MainActivity;

public final class PreviewCallbackTask implements Runnable {
    public final CameraController owner;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    if (owner.cameraController != null) {
                        CameraController.setAutoFocus(owner, true);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                try {
                    if (owner.cameraController != null) {
                        CameraController.setAutoFocus(owner, false);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 2: {
                try {
                    owner.timerTask = null;
                    CameraController.updateUi(owner);
                } catch (Exception ignored) {
                }
                return;
            }
            case 3: {
                // Unlike the other modes, this call has no try, so a failure propagates to the
                // thread running the task.
                SaveBitmapUtils.addVideoToGallery(this.owner.getActivity(), this.owner.videoPath);
                return;
            }
            case 4: {
                try {
                    owner.setRecordingState(false);
                } catch (Exception ignored) {
                }
                return;
            }
            case 5: {
                try {
                    if (owner.glView != null) {
                        owner.glView.getView().requestLayout();
                    }
                    if (owner.previewView != null) {
                        owner.previewView.requestLayout();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                owner.lastShotTime = System.currentTimeMillis();
                // All four static values are zeroed together at the moment the shot time is
                // recorded.
                MainActivity.sensorValue1 = 0.0f;
                MainActivity.sensorValue2 = 0.0f;
                MainActivity.sensorValue3 = 0.0f;
                MainActivity.sensorValue4 = 0.0f;
            }
        }
    }

    public PreviewCallbackTask(CameraController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
