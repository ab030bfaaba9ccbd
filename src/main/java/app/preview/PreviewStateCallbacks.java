/*
 * Receives focus and face-detection callbacks for a CameraController and writes their results into
 * its fields.
 */
package app.preview;

import camera.control.AutoFocusResultListener;
import camera.control.FaceDetectionResultListener;
import common.FaceInfo;

public final class PreviewStateCallbacks implements AutoFocusResultListener, FaceDetectionResultListener {
    public final CameraController owner;

    /**
     * gestureHandler is notified only when the value changes, so repeating the same value triggers
     * no callback.
     */
    public void setFlagAndNotify(boolean locked) {
        if (locked != this.owner.focusLocked) {
            this.owner.focusLocked = locked;
            if (this.owner.gestureHandler != null) {
                this.owner.gestureHandler.notifyFlag(locked);
            }
        }
    }

    @Override
    public final void onFocusResult(boolean success) {
        // A color effect stays pending until a focus result arrives. It is applied once and then
        // cleared to the empty string, and it stays pending while no camera is open.
        if (this.owner.pendingColorEffect.length() > 0) {
            if (this.owner.cameraController != null) {
                this.owner.cameraController.setColorEffect(this.owner.pendingColorEffect);
                this.owner.pendingColorEffect = "";
            }
        }
        this.owner.updateFocusState();
    }

    @Override
    public final void onFacesDetected(FaceInfo[] faces) {
        try {
            // The faces are copied into a fresh array, so later changes to the caller's array do
            // not alter the stored faces. A null array throws here, and the previous faces are
            // kept.
            this.owner.detectedFaces = new FaceInfo[faces.length];
            System.arraycopy(faces, 0, this.owner.detectedFaces, 0, faces.length);
        } catch (Exception ignored) {
        }
    }

    public PreviewStateCallbacks(CameraController owner) {
        this.owner = owner;
    }
}
