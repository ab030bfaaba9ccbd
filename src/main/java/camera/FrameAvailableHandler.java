/*
 * Forwards SurfaceTexture frame callbacks to a GL view, picking the view's class by type: 0 means
 * CameraGlView, and any other value means MagicCameraView.
 */
package camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.magicfilter.widget.MagicCameraView;

// Requests a redraw of the owning view whenever a new camera frame arrives
public final class FrameAvailableHandler implements SurfaceTexture.OnFrameAvailableListener
{
	public final GLSurfaceView target;

	/**
	 * Must match the target's class, because onFrameAvailable casts the target by this value.
	 */
	public final int type;

	public FrameAvailableHandler(GLSurfaceView target, int type)
	{
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture)
	{
		switch (this.type)
		{
			case 0:
				CameraGlView view = (CameraGlView) this.target;
				view.requestRender();
			break;
			default:
				MagicCameraView cameraView = (MagicCameraView) this.target;
				cameraView.requestRender();
		}
	}
}
