/*
 * Shows the camera preview through OpenGL ES 2. The GL thread creates an external texture wrapped
 * in a SurfaceTexture and hands it to the camera controller on the UI thread. Each frame is drawn
 * through a transform renderer and up to two optional filters. FrameAvailableHandler requests a
 * render for each camera frame, and the filter setters queue work onto the GL thread and request
 * one too. Touches go to handleTouch, which closes panels, switches camera on a vertical swipe,
 * and turns taps into focus areas or a photo. Static AppFlags fields carry camera-switch and
 * resume state between this view and the rest of the app.
 */
package camera;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.CameraApplication;
import com.ss.camera.MainActivity;
import com.ss.camera.UI.MySeekBar;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.gl.TextureTransformRenderer;
import camera.control.CameraController2;
import camera.control.CameraException;
import camera.control.FaceArea;
import filter3.OpenGlFilter;
import filter.FilterType;
import app.core.AppFlags;
import app.core.FeatureFlags;
import app.camera.listeners2.GestureHandler;
import app.preview.CameraController;
import render.FilterRenderer;
import app.dispatch.TaskRunnable;
import app.landetix.LayoutSizeTask;

public final class CameraGlView extends GLSurfaceView implements CameraView, GLSurfaceView.Renderer
{
	/**
	 * Created in onSurfaceCreated around cameraTextureId; onDrawFrame latches its newest frame
	 * with updateTexImage.
	 */
	public SurfaceTexture surfaceTexture;
	public CameraController controller;
	/**
	 * Stays -1 until onSurfaceCreated generates the external texture.
	 */
	public int cameraTextureId;
	/**
	 * Used only when FeatureFlags.isCamera2() is true; when both filters are set it sits between
	 * the transform renderer and primaryFilter.
	 */
	public FilterRenderer secondaryFilter;
	/**
	 * Last filter in the chain when set: the transform renderer then draws offscreen and this
	 * filter draws that texture to the screen.
	 */
	public OpenGlFilter primaryFilter;
	/**
	 * Created lazily in onSurfaceChanged; applies the SurfaceTexture transform and draws straight
	 * to the screen when no other filter is set.
	 */
	public TextureTransformRenderer filter;
	/**
	 * Set by onResume and cleared by onPause; the post-resume focus check in onDrawFrame runs only
	 * while this is true.
	 */
	public boolean running;
	/**
	 * Output array for controller.computeMeasureSpec in onMeasure: index 0 holds the width spec
	 * and index 1 the height spec.
	 */
	public final int[] surfaceSize;
	public int surfaceWidth;
	public int surfaceHeight;
	/**
	 * Allocated on the first draw and reused; the same array is handed to filter.mvpMatrix every
	 * frame.
	 */
	public float[] transformMatrix;

	/**
	 * Registers the controller as the surface holder callback and makes this view its own
	 * renderer. It asks for a GLES 2 context and a config with 8 bits per colour channel and a
	 * 16-bit depth buffer. The client version must be set before setRenderer, and setRenderer may
	 * be called only once per view.
	 */
	public CameraGlView(ContextWrapper context, CameraController controller)
	{
		super(context);
		this.surfaceSize = new int[2];
		this.cameraTextureId = -1;
		this.running = false;
		this.transformMatrix = null;
		// Any failure here is swallowed.
		try
		{
			this.controller = controller;
			this.getHolder().addCallback(controller);
			this.setEGLContextClientVersion(2);
			this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			this.setRenderer(this);
			this.setRenderMode(0);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Pushes the current surface size into each filter present and decides whether the transform
	 * renderer needs an offscreen framebuffer. It allocates one when another filter follows it and
	 * releases it otherwise, matching the draw paths in onDrawFrame. filter is dereferenced
	 * without a check, so this runs from onSurfaceChanged after filter has been created.
	 */
	public final void updateFilters()
	{
		// Without Camera2, secondaryFilter is ignored, so primaryFilter alone decides whether the
		// framebuffer is needed.
		if (!FeatureFlags.isCamera2())
		{
			if (primaryFilter != null)
			{
				int width = this.surfaceWidth;
				int height = this.surfaceHeight;
				primaryFilter.frameWidth = width;
				primaryFilter.frameHeight = height;
				primaryFilter.onOutputSizeChanged(width, height);
			}
			int width = this.surfaceWidth;
			int height = this.surfaceHeight;
			TextureTransformRenderer cameraFilter = this.filter;
			cameraFilter.frameWidth = width;
			cameraFilter.frameHeight = height;
			// The non-Camera2 draw path calls renderToTexture only when primaryFilter exists, so
			// the framebuffer is kept only in that case.
			if (primaryFilter != null)
			{
				filter.initFrameBuffer(width, height);
			} else
			{
				filter.release();
			}
		} else
		{
			if (primaryFilter != null)
			{
				int width = this.surfaceWidth;
				int height = this.surfaceHeight;
				primaryFilter.frameWidth = width;
				primaryFilter.frameHeight = height;
				primaryFilter.onOutputSizeChanged(width, height);
			}
			if (secondaryFilter != null)
			{
				int width = this.surfaceWidth;
				int height = this.surfaceHeight;
				secondaryFilter.frameWidth = width;
				secondaryFilter.frameHeight = height;
				secondaryFilter.onOutputSizeChanged(width, height);
			}
			int width = this.surfaceWidth;
			int height = this.surfaceHeight;
			TextureTransformRenderer cameraFilter = this.filter;
			cameraFilter.frameWidth = width;
			cameraFilter.frameHeight = height;
			// Either optional filter makes onDrawFrame call renderToTexture, so the framebuffer
			// must exist whenever one of them is set.
			if (primaryFilter != null || secondaryFilter != null)
			{
				filter.initFrameBuffer(width, height);
			} else
			{
				filter.release();
			}
			if (secondaryFilter != null)
			{
				secondaryFilter.onOutputSizeChanged(this.surfaceWidth, this.surfaceHeight);
			}
			if (primaryFilter != null)
			{
				primaryFilter.onOutputSizeChanged(this.surfaceWidth, this.surfaceHeight);
			}
		}
	}

	/**
	 * Reads the current framebuffer into a Bitmap the size of the surface. glReadPixels needs a
	 * current context, so this must run on the GL thread, for example inside a queued event. Any
	 * exception gives null.
	 */
	public Bitmap getBitmap()
	{
		try
		{
			// One int per pixel holds the four 8-bit channels; a 1080x1920 surface needs 2,073,600
			// ints.
			IntBuffer buffer = IntBuffer.allocate(surfaceWidth * surfaceHeight);
			GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, 6408, 5121, buffer);
			Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
			bitmap.copyPixelsFromBuffer(IntBuffer.wrap(buffer.array()));
			// GL rows start at the bottom, so flip vertically
			Matrix matrix = new Matrix();
			matrix.postScale(1.0f, -1.0f);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public View getView()
	{
		return this;
	}

	/**
	 * Clears the screen, latches the newest camera frame and draws it through whichever filters
	 * exist. It then handles two follow-ups: announcing a finished camera switch, and a delayed
	 * autofocus after resume. Exceptions end the frame without any report.
	 */
	@Override
	public final void onDrawFrame(GL10 gl)
	{
		try
		{
			boolean switching = false;
			// Camera state 2 is advanced to 4 on the first draw after it is set; the switch
			// broadcast further down fires only once the state is 4.
			if (AppFlags.cameraState == 2)
			{
				switching = true;
			}
			if (switching)
			{
				AppFlags.cameraState = 4;
			}
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
			GLES20.glClear(16640);
		}
		catch (Exception e)
		{
			return;
		}
		// Null until onSurfaceCreated has created the texture, or when it failed to.
		SurfaceTexture texture = this.surfaceTexture;
		if (texture == null)
		{
			return;
		}
		try
		{
			// Must run on the GL thread whose context owns cameraTextureId; it makes the newest
			// preview frame the texture contents.
			texture.updateTexImage();
			if (this.transformMatrix == null)
			{
				this.transformMatrix = new float[16];
			}
			// The SurfaceTexture's per-frame texture-coordinate transform is passed to filter as
			// its mvpMatrix.
			texture.getTransformMatrix(this.transformMatrix);
			this.filter.mvpMatrix = this.transformMatrix;
			boolean isProMode = FeatureFlags.isCamera2();
			int textureId = this.cameraTextureId;
			try
			{
				OpenGlFilter animation;
				// Without Camera2 there are two paths: the transform renderer draws straight to
				// the screen, or it draws to a texture that primaryFilter then draws.
				if (!isProMode)
				{
					animation = this.primaryFilter;
					if (animation == null)
					{
						this.filter.onDraw(textureId, this.filter.vertexBuffer, this.filter.textureBuffer);
					} else
					{
						int filteredTexture = this.filter.renderToTexture(textureId);
						this.primaryFilter.onDraw(filteredTexture, this.primaryFilter.vertexBuffer, this.primaryFilter.textureBuffer);
					}
				} else
				{
					// With Camera2 each combination of the two filters has its own path; the
					// transform renderer draws straight to the screen only when both are null.
					animation = this.primaryFilter;
					if (animation == null && this.secondaryFilter == null)
					{
						this.filter.onDraw(textureId, this.filter.vertexBuffer, this.filter.textureBuffer);
					} else if (animation != null && this.secondaryFilter == null)
					{
						int filteredTexture = this.filter.renderToTexture(textureId);
						this.primaryFilter.onDraw(filteredTexture, this.primaryFilter.vertexBuffer, this.primaryFilter.textureBuffer);
					} else if (animation == null && this.secondaryFilter != null)
					{
						int filteredTexture = this.filter.renderToTexture(textureId);
						this.secondaryFilter.onDraw(filteredTexture, this.secondaryFilter.vertexBuffer, this.secondaryFilter.textureBuffer);
					} else if (animation != null)
					{
						FilterRenderer secondaryFilter = this.secondaryFilter;
						int filteredTexture = this.filter.renderToTexture(textureId);
						int secondaryTexture = secondaryFilter.onDrawToTexture(filteredTexture);
						this.primaryFilter.onDraw(secondaryTexture, this.primaryFilter.vertexBuffer, this.primaryFilter.textureBuffer);
					}
				}
				// Sent once per switch: switchPending is cleared after the broadcast, so later
				// frames in state 4 send nothing. The intent is limited to this app's package.
				if (AppFlags.cameraState == 4 && AppFlags.switchPending)
				{
					getContext().sendBroadcast(new Intent("switch_camera_finished").setPackage(getContext().getPackageName()));
					AppFlags.switchPending = false;
				}
				// After a resume, wait for a second frame before focusing again
				if (AppFlags.resumeCheckPending && this.running)
				{
					if (!AppFlags.firstFrameDrawn)
					{
						AppFlags.firstFrameDrawn = true;
					} else
					{
						AppFlags.resumeCheckPending = false;
						if (AppFlags.focusOnResume)
						{
							CameraController controller = this.controller;
							if (controller != null)
							{
								controller.requestAutoFocus(true, false);
								AppFlags.focusOnResume = false;
							}
						}
					}
				}
			}
			catch (Exception ignored)
			{
			}
		} catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Lets the controller rewrite both measure specs into surfaceSize, then measures with those in
	 * place of the parent's specs.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		this.controller.computeMeasureSpec(widthMeasureSpec, heightMeasureSpec, this.surfaceSize);
		super.onMeasure(surfaceSize[0], surfaceSize[1]);
	}

	/**
	 * Only clears running, which stops the post-resume focus check in onDrawFrame.
	 */
	@Override
	public final void onPause()
	{
		this.running = false;
	}

	/**
	 * Arms the post-resume check in onDrawFrame. After two frames drawn while running, a pending
	 * focusOnResume request goes to the controller.
	 */
	@Override
	public final void onResume()
	{
		this.running = true;
		AppFlags.resumeCheckPending = true;
	}

	/**
	 * GLSurfaceView calls this before the first onDrawFrame and again on every resize. That order
	 * is what guarantees filter exists when a draw dereferences it.
	 */
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height)
	{
		GLES20.glViewport(0, 0, width, height);
		this.surfaceWidth = width;
		this.surfaceHeight = height;
		if (this.filter == null)
		{
			this.filter = new TextureTransformRenderer();
			this.filter.init();
		}
		this.updateFilters();
	}

	/**
	 * Runs on the GL thread each time a new EGL context is made. It sets GL state and builds a
	 * fresh external texture and SurfaceTexture, replacing any ids from an earlier context.
	 */
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		GLES20.glDisable(3024);
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glEnable(2884);
		GLES20.glEnable(2929);
		// Type 0 makes the handler treat its target as a CameraGlView and request a render for
		// each camera frame.
		FrameAvailableHandler frameHandler = new FrameAvailableHandler(this, 0);
		try
		{
			// External OES texture that receives the camera preview, made on the GL thread where
			// the context is current. A camera opened before it exists is handed it on the UI thread.
			int[] textureIds = new int[1];
			GLES20.glGenTextures(1, textureIds, 0);
			GLES20.glBindTexture(36197, textureIds[0]);
			GLES20.glTexParameterf(36197, 10241, 9729.0f);
			GLES20.glTexParameterf(36197, 10240, 9729.0f);
			GLES20.glTexParameteri(36197, 10242, 33071);
			GLES20.glTexParameteri(36197, 10243, 33071);
			this.cameraTextureId = textureIds[0];
			// Guards against the -1 marker that means no texture exists yet.
			if (this.cameraTextureId != -1)
			{
				this.surfaceTexture = new SurfaceTexture(this.cameraTextureId);
				this.surfaceTexture.setOnFrameAvailableListener(frameHandler);
				// If no camera is open yet, the controller's camera is null and setPreviewDisplay
				// does nothing.
				this.post(() -> this.setPreviewDisplay(this.controller.cameraController));
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * With no controller, the touch falls back to the default handling. With a controller but no
	 * camera context, the touch is refused. Every other touch goes to handleTouch.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		if (this.controller != null)
		{
			if (this.controller.getCameraContext() == null)
			{
				return false;
			} else
			{
				if (!FeatureFlags.isCamera2())
				{
					try
					{
						// Resets the controller's touch state to 0 first; a RuntimeException here
						// does not stop handleTouch.
						this.controller.setTouchState(0);
					} catch (RuntimeException e)
					{
					}
				} else
				{
					MainActivity mainActivity = (MainActivity) this.controller.getCameraContext();
					mainActivity.getClass();
					if (!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_show_camera2_pro_mode", false))
					{
						mainActivity = (MainActivity) this.controller.getCameraContext();
						mainActivity.getClass();
						PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_camera2_not_pro_mode_explock", false);
					}
				}
				return handleTouch(event);
			}
		} else
		{
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Assumes the camera context is a MainActivity. In Camera2 mode a single-finger gesture is
	 * first checked for a vertical swipe. A release then closes an open panel or menu; otherwise
	 * the gesture detectors get the event and a short tap becomes a focus request or a photo.
	 * Returning true keeps this view receiving the rest of the gesture.
	 */
	private boolean handleTouch(MotionEvent event)
	{
		MainActivity activity = (MainActivity) this.controller.getCameraContext();
		if (FeatureFlags.isCamera2() && event.getPointerCount() == 1)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				this.controller.swipeStartY = event.getY();
				this.controller.swipeStartX = event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - this.controller.swipeStartX) > 350.0)
			{
				this.controller.swipeAllowed = false;
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				// A vertical swipe switches the camera
				if (this.controller.swipeAllowed && Math.abs(event.getY() - this.controller.swipeStartY) > 200.0 && Math.abs(event.getX() - this.controller.swipeStartX) <= 350.0 && !this.controller.multiTouch)
				{
					// For example, a press at (500,800) released at (600,1050) gives dy 250, over
					// 200, and dx 100, within 350. With one finger throughout, the camera switches
					// and the touch is consumed.
					activity.clickedSwitchCamera(new View(activity));
					String config = ConfigUtils.configValue;
					return true;
				} else
				{
					if (!this.controller.swipeAllowed)
					{
						this.controller.swipeAllowed = true;
					}
					CameraController controller = this.controller;
					// The capture button's bounds come from static MainActivity fields. A gesture
					// that started inside them sends the take_photo_when_focus_succee broadcast
					// within the app's package.
					controller.captureRect.set(MainActivity.captureLeft, MainActivity.captureTop, MainActivity.captureRight, MainActivity.captureBottom);
					if (controller.captureRect.contains(this.controller.swipeStartX, this.controller.swipeStartY))
					{
						CameraApplication.instance.sendBroadcast(new Intent("take_photo_when_focus_succee").setPackage(CameraApplication.instance.getPackageName()));
					}
				}
			}
		}
		// On release, an open panel is closed first, or else an open menu. Gesture handling is
		// skipped in both cases, and both closed flags are set.
		if (activity.panelOpen && event.getAction() == MotionEvent.ACTION_UP)
		{
			activity.closePanel();
			AppFlags.panelClosed = true;
			AppFlags.panelClosedByTouch = true;
		} else if (activity.menuOpen && event.getAction() == MotionEvent.ACTION_UP)
		{
			activity.closeMenu();
			AppFlags.panelClosed = true;
			AppFlags.panelClosedByTouch = true;
		} else
		{
			float x = event.getX();
			float y = event.getY();
			long eventTime = event.getEventTime();
			// Events the gesture detector consumes end here; others go to the scale detector and
			// then to tap handling.
			if (!this.controller.gestureDetector.onTouchEvent(event))
			{
				this.controller.scaleGestureDetector.onTouchEvent(event);
				// While no camera is open, any unconsumed touch tries to open one instead.
				if (this.controller.cameraController == null)
				{
					this.controller.openCamera();
				} else
				{
					GestureHandler gestureHandler = this.controller.gestureHandler;
					gestureHandler.activity.settings.getClass();
					gestureHandler.activity.settings.getClass();
					if (gestureHandler.activity.isActive())
					{
						gestureHandler.activity.getClass();
					}
					// A second finger at any point marks the gesture as multi-touch. That blocks
					// both the swipe switch and the tap focus until the next single-finger down.
					if (event.getPointerCount() != 1)
					{
						this.controller.multiTouch = true;
					} else if (event.getAction() != MotionEvent.ACTION_UP)
					{
						// A single-finger down starts a new gesture: the multi-touch mark is
						// cleared and the start point is stored for the tap-distance test.
						if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1)
						{
							this.controller.multiTouch = false;
							if (event.getAction() == MotionEvent.ACTION_DOWN)
							{
								this.controller.touchDownX = event.getX();
								this.controller.touchDownY = event.getY();
							}
							if (FeatureFlags.isCamera2())
							{
								this.controller.getCameraContext();
								String config = ConfigUtils.configValue;
							}
						}
					} else if (!this.controller.multiTouch && (this.controller.isVideo || !this.controller.isTakingPhoto()))
					{
						// Release of a single-finger gesture; it is skipped while a photo is being
						// taken unless in video mode.
						float upX = event.getX();
						float upY = event.getY();
						float deltaX = upX - this.controller.touchDownX;
						float deltaY = upY - this.controller.touchDownY;
						float distanceSquared = deltaX * deltaX + deltaY * deltaY;
						Resources resources = this.controller.getCameraResources();
						// The tap tolerance is 31 dp plus a half; density 3 gives 93.5 px. Squared
						// distances are compared, so a release 60 px right and 70 px down (8,500)
						// against 93.5 squared (8,742.25) still counts as a tap.
						float tolerance = 31.0F * resources.getDisplayMetrics().density + 0.5F;
						Math.sqrt(distanceSquared);
						// Only a tap, not a drag, sets the focus point
						if (!(distanceSquared > tolerance * tolerance))
						{
							if (!this.controller.isVideo)
							{
								this.controller.cancelPendingPhoto();
							}
							this.controller.cancelAutoFocus();
							if (this.controller.cameraController != null)
							{
								if (!FeatureFlags.isCamera2())
								{
									this.controller.focusStartTime = System.currentTimeMillis();
								}
								ProgressBar seekBar = (MySeekBar) activity.findViewById(R.id.exposure_seekbar);
								if (this.controller.getCameraId() != 0 && !FeatureFlags.isCamera2())
								{
									activity.onFrontCameraFocus();
								}
								if (FeatureFlags.isCamera2() && this.controller.getCameraId() == 1 && activity.findViewById(R.id.led).isSelected())
								{
									this.controller.focusStartTime = System.currentTimeMillis();
								}
								// Without Camera2 the exposure seekbar is reset to -minExposure;
								// for example, minExposure -4 gives progress 4.
								if (!FeatureFlags.isCamera2())
								{
									seekBar.setProgress(-this.controller.minExposure);
								} else
								{
									MainActivity mainActivity = (MainActivity) this.controller.getCameraContext();
									mainActivity.getClass();
									if (!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_show_camera2_pro_mode", false))
									{
										mainActivity = (MainActivity) this.controller.getCameraContext();
										mainActivity.getClass();
										if (!PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_camera2_not_pro_mode_explock", false))
										{
											// With Camera2, outside pro mode and without exposure
											// lock, the saved exposure_value is restored,
											// defaulting to -minExposure. Camera 1 does this only
											// while the led view is selected.
											if (this.controller.getCameraId() == 0)
											{
												seekBar.setProgress(PreferenceManager.getDefaultSharedPreferences(this.controller.getCameraContext()).getInt("exposure_value", -this.controller.minExposure));
											} else if (this.controller.getCameraId() == 1)
											{
												View ledView = activity.findViewById(R.id.led);
												if (ledView.isSelected())
												{
													seekBar.setProgress(PreferenceManager.getDefaultSharedPreferences(this.controller.getCameraContext()).getInt("exposure_value", -this.controller.minExposure));
												}
											}
											seekBar.getProgress();
										}
									}
								}
								this.controller.focusCompleteTime = 0L;
								this.controller.hasFocusArea = false;
								// Map the touch point from view to camera coordinates (-1000..1000)
								float[] point = new float[]{event.getX(), event.getY()};
								CameraController2 camera = this.controller.cameraController;
								// While a camera is open, previewToCameraMatrix is refreshed as
								// the inverse of the newly calculated camera-to-preview matrix
								// before the point is mapped.
								Matrix matrix = this.controller.previewToCameraMatrix;
								if (camera != null)
								{
									this.controller.calculateCameraToPreviewMatrix();
									this.controller.cameraToPreviewMatrix.invert(matrix);
								}
								matrix.mapPoints(point);
								float focusX = point[0];
								float focusY = point[1];
								Rect rect = new Rect();
								// Builds a 100x100 area around the mapped point, then shifts it
								// back inside -1000..1000 keeping its size. A point at x 980 gives
								// 930..1030, which moves to 900..1000.
								rect.left = (int) focusX - 50;
								rect.right = (int) focusX + 50;
								rect.top = (int) focusY - 50;
								rect.bottom = (int) focusY + 50;
								if (rect.left < -1000)
								{
									rect.left = -1000;
									rect.right = -900;
								} else if (rect.right > 1000)
								{
									rect.right = 1000;
									rect.left = 900;
								}
								if (rect.top < -1000)
								{
									rect.top = -1000;
									rect.bottom = -900;
								} else if (rect.bottom > 1000)
								{
									rect.bottom = 1000;
									rect.top = 900;
								}
								List<FaceArea> faceBounds = new ArrayList<>();
								faceBounds.add(new FaceArea(rect));
								// The area is applied through the legacy Camera API, so the open
								// camera is cast to the legacy controller to reach
								// Camera.Parameters.
								camera.control.CameraController legacyController = (camera.control.CameraController) this.controller.cameraController;
								legacyController.getClass();
								boolean supportsAutoFocus = false;
								try
								{
									List<Camera.Area> areas = new ArrayList<>();
									for (FaceArea face : faceBounds)
									{
										// Each area gets weight 1000, the top of the Camera.Area
										// weight range.
										areas.add(new Camera.Area(face.area, 1000));
									}
									Camera.Parameters parameters = legacyController.getCameraParameters();
									String focusMode = parameters.getFocusMode();
									// Focus areas are set only when the device allows at least one
									// and the focus mode is one of the four listed; metering areas
									// are added where supported. If focus areas are not possible,
									// metering areas alone are still tried.
									if (parameters.getMaxNumFocusAreas() != 0 && focusMode != null && (focusMode.equals("auto") || focusMode.equals("macro") || focusMode.equals("continuous-picture") || focusMode.equals("continuous-video")))
									{
										parameters.setFocusAreas(areas);
										if (parameters.getMaxNumMeteringAreas() != 0)
										{
											parameters.setMeteringAreas(areas);
										}
										legacyController.setCameraParameters(parameters);
										supportsAutoFocus = true;
									} else if (parameters.getMaxNumMeteringAreas() != 0)
									{
										parameters.setMeteringAreas(areas);
										legacyController.setCameraParameters(parameters);
									}
								} catch (Exception e)
								{
								}
								// Only when focus areas were applied does the controller mark a
								// focus area and record the screen tap position.
								if (supportsAutoFocus)
								{
									this.controller.hasFocusArea = true;
									this.controller.focusScreenX = (int) event.getX();
									this.controller.focusScreenY = (int) event.getY();
									this.controller.getCameraContext();
									String config = ConfigUtils.configValue;
								}
							}
							// Video mode, or any preference_touch_capture value other than single,
							// runs requestAutoFocus; otherwise the tap takes a picture directly.
							if (this.controller.isVideo || !PreferenceManager.getDefaultSharedPreferences(this.controller.gestureHandler.getContext()).getString("preference_touch_capture", "none").equals("single"))
							{
								this.controller.requestAutoFocus(false, true);
							} else
							{
								this.controller.takePicture();
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Maps a level string to a strength: 1 gives 0.42, rising by 0.2 per level to 1.22 at 5. Any
	 * other string gives 0 with Camera2 and 0.42 without. progress must not be null, since a
	 * switch on a null String throws. The value is applied through a LayoutSizeTask queued on the
	 * GL thread, then a render is requested so the change shows.
	 */
	public void setBeauty(String progress)
	{
		float beautify;
		switch (progress)
		{
			case "1":
				beautify = 0.42f;
				break;
			case "2":
				beautify = 0.62f;
				break;
			case "3":
				beautify = 0.82f;
				break;
			case "4":
				beautify = 1.02f;
				break;
			case "5":
				beautify = 1.22f;
				break;
			default:
				beautify = FeatureFlags.isCamera2() ? 0.0f : 0.42f;
				break;
		}

		this.queueEvent(new LayoutSizeTask(this, beautify, 1));
		this.requestRender();
	}

	/**
	 * Queues the filter change so it runs on the GL thread before the next frame, then requests a
	 * render.
	 */
	public void setFilter(FilterType filterType)
	{
		this.queueEvent(new TaskRunnable(this, filterType, 22, false));
		this.requestRender();
	}

	/**
	 * Hands surfaceTexture to the camera so preview frames reach the GL texture. A null camera is
	 * ignored, and before onSurfaceCreated the texture passed is still null. A CameraException is
	 * logged; other exceptions are dropped.
	 */
	@Override
	public void setPreviewDisplay(CameraController2 camera2)
	{
		if (camera2 != null)
		{
			try
			{
				camera2.setPreviewTexture(this.surfaceTexture);
			} catch (CameraException e)
			{
				Log.e("MySurfaceView", "Failed to set preview display: " + e.getMessage());
			} catch (Exception ignored)
			{
			}
		}
	}

	@Override
	public void setTransform(Matrix matrix)
	{
		throw new RuntimeException();
	}

	@Override
	public void setVideoRecorder(MediaRecorder mediaRecorder)
	{
	}
}
