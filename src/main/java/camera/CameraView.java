/*
 * Contract for a camera preview surface: it exposes its View, takes a preview transform, and
 * attaches a camera or a video recorder.
 */
package camera;

import android.graphics.Matrix;
import android.media.MediaRecorder;
import android.view.View;

import camera.control.CameraController2;

public interface CameraView
{
	public View getView();

	public void setTransform(Matrix matrix);

	public void setPreviewDisplay(CameraController2 camera2);
	public void setVideoRecorder(MediaRecorder video_recorder);

}
