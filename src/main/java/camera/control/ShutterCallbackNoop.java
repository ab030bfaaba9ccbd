/*
 * Shutter callback that does nothing when the shutter fires.
 */
package camera.control;

import android.hardware.Camera;

public final class ShutterCallbackNoop implements Camera.ShutterCallback {
public final void onShutter(){ }
}
