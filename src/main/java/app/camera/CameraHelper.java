package app.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface that draws the camera preview; the app keeps the one shown in
 * AppConfig.cameraHelper.
 */
public abstract class CameraHelper extends GLSurfaceView {
    public CameraHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
