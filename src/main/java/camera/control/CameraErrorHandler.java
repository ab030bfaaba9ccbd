/*
 * Handles asynchronous camera errors by logging the code. When the camera service has died, it
 * releases the controller's camera and tells the owner through the controller's error callback.
 * Other codes are only logged.
 */
package camera.control;

import android.hardware.Camera;
import android.util.Log;

import app.preview.CameraErrorCallback;

public final class CameraErrorHandler implements Camera.ErrorCallback {
public final CameraController controller;
public CameraErrorHandler(CameraController controller2){ controller=controller2; }

public final void onError(int error, Camera camera) {
Log.e("CameraController1", "camera onError: " + error);
if( error == Camera.CAMERA_ERROR_SERVER_DIED ){ 
Log.e("CameraController1", "    CAMERA_ERROR_SERVER_DIED");
Log.e("CameraController1", "onError");
// release the dead camera and notify the owner
Camera cameraDevice = controller.camera;
// Clearing the field after release means a second server-died error finds null and skips the
// release.
if( cameraDevice != null ){ cameraDevice.release(); controller.camera = null; }
CameraErrorCallback errorCallback = controller.errorCallback;
if( errorCallback != null ) errorCallback.handleFailure();
}
else if( error == Camera.CAMERA_ERROR_UNKNOWN ) Log.e("CameraController1", "    CAMERA_ERROR_UNKNOWN ");
}
}
