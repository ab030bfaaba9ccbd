/*
 * Turns raw device orientation degrees into rotation state for one of two owners chosen by mode:
 * in mode 0 a MainActivity whose UI controller rotation snaps to a multiple of 90 only after a
 * large move, otherwise a CameraController whose camera rotation is derived from the sensor
 * mounting angle. Unknown readings are ignored, and mode 1 swallows any exception.
 */
package app.camera.listeners2;

import android.content.Context;
import android.view.OrientationEventListener;

import app.camera.ui2.CameraUiController;
import app.preview.CameraController;
import com.ss.camera.MainActivity;

public final class OrientationHandler extends OrientationEventListener {
    public final Object owner;
    public final int mode;

    @Override
    public void onOrientationChanged(int orientation) {
        if(mode == 0) {
            CameraUiController cameraUiController = ((MainActivity)owner).uiController;

            if(cameraUiController == null) {
                return;
            }
            if(orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            // Distance is measured around the circle: 350 against an offset of 0 gives 350, folded
            // to 10, so small wobbles near 0 and 360 do not count as a turn.
            int diff =  Math.abs(orientation - cameraUiController.rotationOffset);
            if (diff > 180) {
                diff = 360 - diff;
            }
            // Only a move of more than 60 degrees from the current offset re-snaps; for example
            // 290 against 0 gives 70, and (290+45)/90*90 gives 270.
            if (diff > 60) {
                // snap to the nearest multiple of 90 degrees
                int newRotationOffset = ((orientation + 45) / 90 * 90) % 360;
                if (newRotationOffset!= cameraUiController.rotationOffset) {
                    cameraUiController.rotationOffset = newRotationOffset;
                    try {
                        cameraUiController.updateRotation();
                    } catch (Exception ignored) {
                    }
                }
            }
        }else {
            try {
                CameraController m = (CameraController) owner;
                if(orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if(m.cameraController == null) {
                    return;
                }
                m.deviceOrientation = ((orientation + 45) / 90 * 90) % 360;
                int sensorDegree = ((camera.control.CameraController) m.cameraController).cameraInfo.orientation;
                int degree;
                if(m.cameraController.isFrontFacing()) {
                    // Front cameras subtract the device angle and back cameras add it; with a
                    // sensor angle of 270 and the device at 90, front gives 180 and back gives 0.
                    degree = (sensorDegree - m.deviceOrientation + 360) % 360;
                }else{
                    degree = (sensorDegree + m.deviceOrientation) % 360;
                }
                if(degree !=  m.cameraRotation) {
                    m.cameraRotation = degree;
                }
            } catch (Exception ignored) {
            }
        }
    }
    public OrientationHandler(Object owner, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }
}
