/*
 * Adapts the camera's autofocus callback to an AutoFocusResultListener, forwarding only the first
 * result this instance receives; later calls are logged and dropped.
 */
package camera.control;

import android.hardware.Camera;
import android.util.Log;

public final class AutoFocusAdapter implements Camera.AutoFocusCallback {
public final AutoFocusResultListener callback;
public boolean fired;  // further calls after the first are ignored
public AutoFocusAdapter(AutoFocusResultListener callback2){ callback = callback2; fired = false; }

public final void onAutoFocus(boolean success, Camera camera) {
if( !fired ){ 
fired=true;
callback.onFocusResult(success); 
}
else Log.e("CameraController1", "ignore repeated autofocus");
}
}
