/*
 * Forwards each autofocus start or stop notification from the camera to the preview callbacks as a
 * flag, ignoring the Camera argument.
 */
package camera.control;

import android.hardware.Camera;

import app.preview.PreviewStateCallbacks;

public final class AutoFocusMoveAdapter implements Camera.AutoFocusMoveCallback {
public final PreviewStateCallbacks view;
public AutoFocusMoveAdapter(PreviewStateCallbacks callback){ view = callback; }

public final void onAutoFocusMoving(boolean start, Camera camera){
view.setFlagAndNotify(start);}
}
