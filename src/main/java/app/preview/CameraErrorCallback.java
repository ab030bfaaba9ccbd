/*
 * Handles camera events for a CameraController. A focus result refreshes the controller's focus
 * state. handleFailure treats mode 1 as a failed picture and any other mode as a failed camera
 * device.
 */
package app.preview;

import android.util.Log;

import camera.control.AutoFocusResultListener;

public final class CameraErrorCallback implements AutoFocusResultListener {
    public final int mode;

    public final CameraController owner;

    @Override
    public void onFocusResult(boolean success) {
        this.owner.updateFocusState();
    }

    public void handleFailure() {
        switch (this.mode) {
            case 1: {
                Log.e("Preview", "error from takePicture");
                this.owner.getClass();
                // These getClass calls only fail fast with a NullPointerException if owner or its
                // preferences are missing.
                this.owner.gestureHandler.preferences.getClass();
                // Clearing burstState and restarting the preview let a new capture start, and
                // preview is then disabled through gestureHandler.
                this.owner.burstState = 0;
                CameraController controller = this.owner;
                controller.restartPreview();
                this.owner.gestureHandler.setPreviewEnabled(false);
                return;
            }
            default: {
                Log.e("Preview", "error from CameraController: camera device failed");
                // Dropping the controller reference makes later code see no open camera. Only the
                // first failure takes this branch.
                if (this.owner.cameraController != null) {
                    this.owner.cameraController = null;
                    this.owner.gestureHandler.preferences.getClass();
                }
            }
        }
    }

    public CameraErrorCallback(CameraController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
