/*
 * Deferred work for PIPActivity, chosen by mode. Mode 0 selects the frame index passed in the
 * launch intent under "open_pip_item", defaulting to 0; an index outside the frame list is
 * rejected by selectItem and nothing changes. Any other mode marks the camera view for refresh and
 * sets secondaryCamera to the opposite of primaryCamera.
 */
package pip.ui;

import app.config.AppConfig;

import app.camera.CameraHelper;

import com.magicfilter.widget.MagicCameraView;
import com.pip.opencvglestest.PIPActivity;

public final class PipRunnable implements Runnable {
    public final PIPActivity activity;
    public final int mode;

    public PipRunnable(PIPActivity a, int m) {
        this.mode = m;
        this.activity = a;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PIPActivity x = this.activity;
                int pipToIndex = x.getIntent().getIntExtra("open_pip_item", 0);
                x.frameAdapter.selectItem(pipToIndex);
                break;
            default:
                PIPActivity pipActivity = this.activity;
                pipActivity.cameraEngine.getClass();
                CameraHelper cameraHelper = AppConfig.cameraHelper;
                if (cameraHelper instanceof MagicCameraView) {
                    ((MagicCameraView) cameraHelper).refreshPending = true;
                }
                // Keeps secondaryCamera the inverse of primaryCamera.
                if (!PIPActivity.primaryCamera) {
                    PIPActivity.secondaryCamera = true;
                } else {
                    PIPActivity.secondaryCamera = false;
                }
                break;
        }
    }
}
