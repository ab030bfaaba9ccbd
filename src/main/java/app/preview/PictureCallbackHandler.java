/*
 * Tracks one capture sequence for a CameraController and saves its images through
 * GestureHandler.saveImages. markCaptureStart stamps the date once, so every image in the sequence
 * shares it. takePicture saves one byte array and takeBurstPicture a list. onBurstFinished resets
 * burst and UI state, restarts the preview or notifies MainActivity, and cancels continuous
 * autofocus. While burstCount allows, it then triggers the next shot after
 * preference_burst_interval seconds.
 */
package app.preview;

import android.util.Log;

import com.ss.camera.MainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.camera.listeners2.GestureHandler;
import app.util.PathUtils;

public final class PictureCallbackHandler {
    public final String focusMode;
    /**
     * taken records whether startDate has been set. started becomes true after a successful save
     * and false after a failed one, and it gates onBurstComplete.
     */
    public boolean taken;
    public final CameraController owner;
    public boolean started;
    public Date startDate;

    public PictureCallbackHandler(CameraController owner, String focusMode) {
        this.owner = owner;
        this.focusMode = focusMode;
        this.started = false;
        this.taken = false;
        this.startDate = null;
    }

    public final void markCaptureStart() {
        if (!this.taken) {
            this.taken = true;
            this.startDate = new Date();
            Objects.toString(this.startDate);
        }
    }

    public final void takeBurstPicture(ArrayList images) {
        markCaptureStart();
        this.started = true;
        GestureHandler gestureHandler = this.owner.gestureHandler;
        Date takeDate = this.startDate;

        int length = images.size();

        boolean saved;
        int photoMode = gestureHandler.getPhotoMode();
        // Mode 3 saves with the first flag true and the second taken from
        // preference_hdr_save_expo, default false. Mode 4 saves with false and true. Any other
        // mode is logged by name as unexpected and then saved the same way as mode 4.
        if (photoMode != 3) {
            if (photoMode == 4) {
                boolean image = gestureHandler.saveImages(false, true, images, takeDate);
                saved = image;
            } else {
                String photoModeString;
                switch (photoMode) {
                    case 1:
                        photoModeString = "Standard";
                        break;
                    case 2:
                        photoModeString = "DRO";
                        break;
                    case 3:
                        photoModeString = "HDR";
                        break;
                    case 4:
                        photoModeString = "ExpoBracketing";
                        break;
                    default:
                        photoModeString = "null";
                }
                Log.e("MyApplicationInterface", "onBurstPictureTaken called with unexpected photo mode?!: " + photoModeString);
                boolean image = gestureHandler.saveImages(false, true, images, takeDate);
                saved = image;
            }
        } else {
            boolean image = gestureHandler.saveImages(true, PathUtils.getBoolean(gestureHandler, "preference_hdr_save_expo", false), images, takeDate);
            saved = image;
        }
        // A failed save clears started, which later keeps onBurstComplete from running.
        if (!saved) {
            Log.e("Preview", "applicationInterface.onBurstPictureTaken failed");
            this.started = false;
        }
    }

    public final void onBurstFinished() {
        CameraController controller = this.owner;
        controller.gestureHandler.uiState.indicatorVisible = false;
        controller.gestureHandler.uiState.overlayVisible = false;
        controller.getClass();
        controller = this.owner;
        controller.pendingBurst = false;
        controller.burstState = 0;
        // A burstCount of -1 repeats without limit and a positive count means shots remain. Zero
        // or below ends the burst: expo mode after a successful save hands over to MainActivity,
        // and otherwise the preview is restarted and disabled.
        if (this.owner.burstCount == -1 || this.owner.burstCount > 0) {
            controller = this.owner;
            if (!controller.pendingBurst) {
                controller.restartPreview();
                int pendingCount = this.owner.burstCount;
            }
        } else {
            controller = this.owner;
            controller.burstState = 0;
            if (this.owner.gestureHandler.isExpoMode() && this.started) {
                MainActivity activity = (MainActivity) this.owner.getActivity();
                activity.onBurstComplete();
            } else {
                if (!this.owner.pendingBurst) {
                    this.owner.restartPreview();
                }
                this.owner.gestureHandler.setPreviewEnabled(false);
            }
        }
        CameraController.updateUi(this.owner);
        if (this.owner.cameraController != null) {
            String mode;
            // Only the continuous picture and continuous video focus modes cancel autofocus here.
            if ((mode = this.focusMode) != null && (mode.equals("focus_mode_continuous_picture") || this.focusMode.equals("focus_mode_continuous_video"))) {
                this.owner.cameraController.cancelAutoFocus();
            }
        }
        int remaining = this.owner.burstCount;
        // Returns when no shots remain. A count of -1 continues without ever being decremented.
        if (remaining != -1 && remaining <= 0) return;
        if (remaining > 0) {
            CameraController burstOwner = this.owner;
            // For example, a burstCount of 3 becomes 2 before the next shot is taken.
            --burstOwner.burstCount;
        }
        long wait_ms = 0L;
        // The preference is seconds stored as text, so "5" gives 5000 ms. A value that does not
        // parse is logged and leaves 0, which makes the next shot immediate.
        String value = PathUtils.getString(this.owner.gestureHandler, "preference_burst_interval", "0");

        try {
            int value_i = Integer.parseInt(value);
            wait_ms = (long) value_i * 1000L;
        } catch (NumberFormatException e) {
            Log.e("MyApplicationInterface", "failed to parse preference_burst_interval value: " + value);
        }
        if (wait_ms == 0L) {
            // With no interval, the shot is taken at once with burstState 2; otherwise
            // scheduleBurst delays it.
            this.owner.burstState = 2;
            this.owner.takePictureNow(true);
        } else {
            this.owner.scheduleBurst(wait_ms);
        }
    }

    public final void takePicture(byte[] data) {
        markCaptureStart();
        GestureHandler gestureHandler = this.owner.gestureHandler;
        Date takeDate = this.startDate;
        byte[] byteData = data;
        // Fails fast with a NullPointerException if the controller has no gestureHandler.
        gestureHandler.getClass();

        ArrayList list = new ArrayList();
        list.add(byteData);
        // The single image is wrapped in a list, and the first flag is set only in photo mode 2.
        boolean image = gestureHandler.saveImages(gestureHandler.getPhotoMode() == 2, false, list, takeDate);
        if (!image) {
            Log.e("Preview", "applicationInterface.onPictureTaken failed");
            this.started = false;
        } else {
            this.started = true;
        }
    }
}
