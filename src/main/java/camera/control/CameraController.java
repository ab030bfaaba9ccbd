/*
 * Drives one device camera through the android.hardware.Camera API, opened by id in the
 * constructor; an open failure becomes CameraException. Each setting change reads the current
 * Camera.Parameters, changes one value and writes them back through setCameraParameters, which
 * quietly keeps the old settings when the camera refuses. takePicture may autofocus first and then
 * calls capture, which prepares the burst state and hands the JPEG to a new TakePictureCallback.
 * Flash and focus names are turned into the app's names and back again. A video needs
 * prepareRecording before the recorder takes over, and reconnect afterwards.
 */
package camera.control;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.preview.CameraErrorCallback;
import app.preview.PictureCallbackHandler;
import app.preview.PreviewStateCallbacks;
import options.InfoFormatter;

/**
 * The device camera through the android.hardware.Camera API. Settings use the app's names
 * ("flash_off", "focus_mode_auto", ...), which are turned into the camera's names here.
 */
public final class CameraController extends CameraController2 {
    /**
     * Set to null by releaseCamera, and most methods use it without a null check, so nothing but
     * releaseCamera may be called after a release.
     */
    public Camera camera;
    /**
     * Filled once by Camera.getCameraInfo in the constructor; isFrontFacing reads its facing
     * field.
     */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public CameraErrorCallback errorCallback;
    public PictureCallbackHandler pictureHandler;
    /**
     * Only setZoom writes it, so getZoom returns the last value given to setZoom (0 at first), not
     * a value read back from the camera.
     */
    public int currentZoom;
    /**
     * started is set by startPreview and cleared by stopPreview and releaseCamera; recording is
     * set by prepareRecording and cleared only when reconnect succeeds.
     */
    public boolean started, recording;

    /**
     * Burst capture: with burstEnabled and more than one frame, each frame gets the exposure
     * compensation of its step in burstSteps, and the frames gather in pendingBurstImages.
     */
    public boolean burstEnabled;
    /**
     * With the default of 1, capture never applies a burst step, even when burstEnabled is true.
     */
    public int burstCount = 1;
    public final ArrayList pendingBurstImages = new ArrayList();
    public final ArrayList burstSteps = new ArrayList();
    /**
     * The callback of the most recent capture; captureBurstFrame reuses it, so a burst must begin
     * with capture.
     */
    private TakePictureCallback burstCallback;

    public CameraController(int cameraId) throws CameraException {
        super(cameraId);
        try {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached, and that is turned into CameraException here.
            camera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, cameraInfo);
        } catch (RuntimeException e) {
            throw new CameraException();
        }
        // A null camera is treated like a failed open, so callers only have to handle
        // CameraException.
        if (camera == null) {
            throw new CameraException();
        }
        // The error handler is registered only after the open succeeded, so a failed constructor
        // leaves no callback behind.
        camera.setErrorCallback(new CameraErrorHandler(this));
    }

    public Camera.Parameters getCameraParameters() {
        return camera.getParameters();
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // The camera refuses a combination it does not support; the old settings stay.
        }
    }

    /**
     * Features: 0 face detection, 1 video stabilization, 2 exposure lock, 3 white balance lock,
     * 4 zoom.
     */
    @Override
    public boolean isFeatureSupported(int feature) {
        // The parameters are read again on each call, so the answer matches the camera that is
        // open now.
        Camera.Parameters parameters = getCameraParameters();
        switch (feature) {
            case 0:
                return parameters.getMaxNumDetectedFaces() > 0;
            case 1:
                return parameters.isVideoStabilizationSupported();
            case 2:
                return parameters.isAutoExposureLockSupported();
            case 3:
                return parameters.isAutoWhiteBalanceLockSupported();
            // Any other number, 4 included, asks whether zoom is supported.
            default:
                return parameters.isZoomSupported();
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) throws CameraException {
        try {
            // The IOException of a texture that cannot be attached is turned into CameraException.
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            throw new CameraException();
        }
    }

    /**
     * Takes a picture; unless immediately, the camera focuses first and the listener hears how
     * that went. The JPEG goes to the picture handler given by setPreviewCallback.
     */
    @Override
    public void takePicture(final AutoFocusResultListener listener, boolean immediately) {
        String focusMode = getCameraParameters().getFocusMode();
        // The camera focuses first only in auto or macro focus mode, with a listener, and when
        // immediately is false; in continuous-picture mode, for example, the picture is taken at
        // once.
        if (immediately || listener == null || !(Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode))) {
            capture();
            return;
        }
        try {
            // The listener hears the focus result before capture starts, and the picture is taken
            // whether or not focusing succeeded.
            camera.autoFocus(new AutoFocusAdapter(success -> {
                listener.onFocusResult(success);
                capture();
            }));
        } catch (RuntimeException e) {
            // If autoFocus itself throws, the picture is still taken, without focusing.
            capture();
        }
    }

    private void capture() {
        // Frames kept from an earlier capture are dropped first.
        pendingBurstImages.clear();
        // Example: with burstEnabled true, burstCount 3 and burstSteps [-2, 0, 2], exposure
        // compensation -2 is set before the first shutter. An empty burstSteps list skips this
        // step.
        if (burstEnabled && burstCount > 1 && !burstSteps.isEmpty()) {
            applyBurstStep((Integer) burstSteps.get(0));
        }
        // The callback receives the picture handler and error callback as they are now, so
        // setPreviewCallback has to be called before a capture.
        burstCallback = new TakePictureCallback(this, pictureHandler, errorCallback);
        try {
            camera.takePicture(new ShutterCallbackNoop(), null, burstCallback);
        } catch (RuntimeException e) {
            // A refused takePicture goes to the error callback if one is set; otherwise it is
            // ignored.
            if (errorCallback != null) {
                errorCallback.handleFailure();
            }
        }
    }

    /**
     * Sets the exposure compensation of one burst frame.
     */
    public void applyBurstStep(int exposure) {
        setExposureCompensation(exposure);
    }

    /**
     * Takes the next frame of a burst.
     */
    public void captureBurstFrame() {
        // The Camera API stops the preview after each picture, so the preview is started again
        // before the next frame.
        camera.startPreview();
        camera.takePicture(new ShutterCallbackNoop(), null, burstCallback);
    }

    @Override
    public void cancelAutoFocus() {
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // Nothing to cancel while the preview is stopped.
        }
    }

    @Override
    public void setPreviewCallback(PictureCallbackHandler callback, CameraErrorCallback errorCallback) {
        // Only stored here; capture passes both to the next TakePictureCallback.
        this.pictureHandler = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void setPreviewStateCallbacks(PreviewStateCallbacks callbacks) {
        // The app's callbacks are wrapped in adapters that implement the Camera API's listener
        // interfaces.
        camera.setAutoFocusMoveCallback(new AutoFocusMoveAdapter(callbacks));
    }

    @Override
    public void setCallback(FaceDetectionResultListener listener) {
        camera.setFaceDetectionListener(new FaceDetectionAdapter(listener));
    }

    @Override
    public void setExposureCompensation(int offset) {
        // If the camera refuses the offset, setCameraParameters keeps the old value.
        Camera.Parameters parameters = getCameraParameters();
        parameters.setExposureCompensation(offset);
        setCameraParameters(parameters);
    }

    @Override
    public int getExposureCompensation() {
        return getCameraParameters().getExposureCompensation();
    }

    @Override
    public void setLocation(Location location) {
        Camera.Parameters parameters = getCameraParameters();
        // Earlier GPS data is cleared first, so an old altitude does not remain when the new
        // location has none.
        parameters.removeGpsData();
        // The GPS timestamp is in seconds, so milliseconds are divided by 1000 and the remainder
        // dropped: 5,999 ms becomes 5.
        parameters.setGpsTimestamp(System.currentTimeMillis() / 1000);
        parameters.setGpsLatitude(location.getLatitude());
        parameters.setGpsLongitude(location.getLongitude());
        parameters.setGpsProcessingMethod(location.getProvider());
        if (location.hasAltitude()) {
            parameters.setGpsAltitude(location.getAltitude());
        }
        setCameraParameters(parameters);
    }

    @Override
    public void setLocationAltitude(double altitude) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setGpsAltitude(altitude);
        setCameraParameters(parameters);
    }

    @Override
    public void setJpegQuality(int quality) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setJpegQuality(quality);
        setCameraParameters(parameters);
    }

    @Override
    public void setFaceDetection(boolean detection) {
        try {
            // Both calls throw while the preview is not running, and that is ignored below.
            if (detection) {
                camera.startFaceDetection();
            } else {
                camera.stopFaceDetection();
            }
        } catch (RuntimeException e) {
            // Face detection is refused while the preview is not running.
        }
    }

    @Override
    public void releaseCamera() {
        // The null check lets releaseCamera be called twice without harm; started is reset either
        // way.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        started = false;
    }

    @Override
    public void unlockAutoExposure() {
        setAutoExposureLock(false);
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    @Override
    public void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setPreviewSize(width, height);
        setCameraParameters(parameters);
    }

    @Override
    public void enableShutterSound(boolean enabled) {
        camera.enableShutterSound(enabled);
    }

    /**
     * Hands the camera to the recorder for a video.
     */
    @Override
    public void setRecorder(MediaRecorder recorder) {
        recorder.setCamera(camera);
    }

    @Override
    public void prepareRecording() {
        // unlock lets the MediaRecorder take the camera; reconnect gives it back after recording.
        camera.unlock();
        recording = true;
    }

    @Override
    public void reconnect() throws CameraException {
        try {
            // recording stays true if reconnect fails, because the exception is thrown before the
            // flag is cleared.
            camera.reconnect();
        } catch (IOException e) {
            throw new CameraException();
        }
        recording = false;
    }

    /**
     * What the camera can do, as the preview reads it.
     */
    @Override
    public CameraSettings getParameters() {
        Camera.Parameters parameters = getCameraParameters();
        CameraSettings settings = new CameraSettings();
        settings.zoomSupported = parameters.isZoomSupported();
        // When zoom is not supported, maxZoom and zoomRatios keep the defaults of CameraSettings.
        if (settings.zoomSupported) {
            settings.maxZoom = parameters.getMaxZoom();
            settings.zoomRatios = parameters.getZoomRatios();
        }
        settings.supports_face_detection = parameters.getMaxNumDetectedFaces() > 0;
        settings.dimensionSup = toSizes(parameters.getSupportedPictureSizes());
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        // getSupportedVideoSizes returns null when the device has no separate video sizes, and the
        // preview sizes are used then.
        settings.motionPhotoSizes = toSizes(videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes());
        // exposureCompensation holds the lowest compensation index and maxExposure the highest;
        // exposureStep is the EV value of one index step.
        settings.exposureCompensation = parameters.getMinExposureCompensation();
        settings.maxExposure = parameters.getMaxExposureCompensation();
        settings.exposureStep = parameters.getExposureCompensationStep();
        settings.exposureLockSupported = parameters.isAutoExposureLockSupported();
        settings.jpegQuality = parameters.getJpegQuality();
        settings.viewAngle = parameters.getHorizontalViewAngle();
        settings.focalLength = parameters.getFocalLength();
        return settings;
    }

    /**
     * A null list from the camera gives an empty list, not null.
     */
    private static ArrayList toSizes(List<Camera.Size> cameraSizes) {
        ArrayList sizes = new ArrayList();
        if (cameraSizes != null) {
            for (Camera.Size size : cameraSizes) {
                sizes.add(new Size(size.width, size.height));
            }
        }
        return sizes;
    }

    @Override
    public int getMaxZoom() {
        return getCameraParameters().getMaxZoom();
    }

    @Override
    public int getZoom() {
        return currentZoom;
    }

    @Override
    public boolean isFrontFacing() {
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public void setZoom(int value) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setZoom(value);
        setCameraParameters(parameters);
        currentZoom = value;
    }

    @Override
    public boolean isZoomSupported() {
        return getCameraParameters().isZoomSupported();
    }

    @Override
    public boolean isSmoothZoomSupported() {
        return getCameraParameters().isSmoothZoomSupported();
    }

    @Override
    public InfoFormatter getSupportedWhiteBalance(String oldValue) {
        Camera.Parameters parameters = getCameraParameters();
        // chooseOption picks the value to use from the old value, the default and the supported
        // list; the camera is written only when the pick differs from the current white balance.
        InfoFormatter values = chooseOption(oldValue, Camera.Parameters.WHITE_BALANCE_AUTO, parameters.getSupportedWhiteBalance());
        if (values != null && !values.selectedValue.equals(parameters.getWhiteBalance())) {
            parameters.setWhiteBalance(values.selectedValue);
            setCameraParameters(parameters);
        }
        return values;
    }

    @Override
    public InfoFormatter getSupportedColorEffects(String oldValue) {
        Camera.Parameters parameters = getCameraParameters();
        // Same pattern as white balance, with no effect as the default.
        InfoFormatter values = chooseOption(oldValue, Camera.Parameters.EFFECT_NONE, parameters.getSupportedColorEffects());
        if (values != null && !values.selectedValue.equals(parameters.getColorEffect())) {
            parameters.setColorEffect(values.selectedValue);
            setCameraParameters(parameters);
        }
        return values;
    }

    @Override
    public void setColorEffect(String value) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setColorEffect(value);
        setCameraParameters(parameters);
    }

    @Override
    public void setPictureSize(int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setPictureSize(width, height);
        setCameraParameters(parameters);
    }

    @Override
    public void setThumbnailSize(int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setJpegThumbnailSize(width, height);
        setCameraParameters(parameters);
    }

    @Override
    public void setAutoExposureLock(boolean enabled) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(enabled);
            setCameraParameters(parameters);
        }
    }

    @Override
    public void setAutoWhiteBalanceLock(boolean enabled) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters.isAutoWhiteBalanceLockSupported()) {
            parameters.setAutoWhiteBalanceLock(enabled);
            setCameraParameters(parameters);
        }
    }

    @Override
    public void setRotation(int value) {
        Camera.Parameters parameters = getCameraParameters();
        parameters.setRotation(value);
        setCameraParameters(parameters);
    }

    /**
     * The flash mode in the app's names: flash_off, flash_auto, flash_on, flash_torch,
     * flash_red_eye.
     */
    @Override
    public String getFlashMode() {
        String mode = getCameraParameters().getFlashMode();
        // Example: "red-eye" becomes "flash_red_eye" and "torch" becomes "flash_torch"; a camera
        // without flash, which reports null, gives "".
        return mode == null ? "" : "flash_" + (mode.equals(Camera.Parameters.FLASH_MODE_RED_EYE) ? "red_eye" : mode);
    }

    @Override
    public InfoFormatter getSupportedFlashModes(String oldValue) {
        List<String> modes = getCameraParameters().getSupportedFlashModes();
        ArrayList values = new ArrayList();
        if (modes != null) {
            for (String mode : modes) {
                // Same mapping as getFlashMode; a camera without flash modes gives an empty list,
                // and "flash_auto" is the default handed to chooseOption.
                values.add("flash_" + (mode.equals(Camera.Parameters.FLASH_MODE_RED_EYE) ? "red_eye" : mode));
            }
        }
        InfoFormatter supported = chooseOption(oldValue, "flash_auto", values);
        if (supported != null) {
            // The chosen mode is applied right away through setFlashMode.
            setFlashMode(supported.selectedValue);
        }
        return supported;
    }

    @Override
    public void setFlashMode(String value) {
        // A value without the flash_ prefix is ignored and the flash mode stays as it is.
        if (!value.startsWith("flash_")) {
            return;
        }
        String mode = value.substring("flash_".length());
        Camera.Parameters parameters = getCameraParameters();
        // This reverses the mapping: "flash_red_eye" gives "red-eye" and "flash_torch" gives
        // "torch".
        parameters.setFlashMode(mode.equals("red_eye") ? Camera.Parameters.FLASH_MODE_RED_EYE : mode);
        setCameraParameters(parameters);
    }

    @Override
    public List getSupportedPictureFormats() {
        return getCameraParameters().getSupportedPictureFormats();
    }

    /**
     * The focus mode in the app's names, such as focus_mode_auto or
     * focus_mode_continuous_picture.
     */
    @Override
    public String getFocusMode() {
        String mode = getCameraParameters().getFocusMode();
        // Hyphens become underscores: "continuous-picture" becomes
        // "focus_mode_continuous_picture".
        return mode == null ? "" : "focus_mode_" + mode.replace('-', '_');
    }

    @Override
    public InfoFormatter getSupportedFocusModes(String oldValue) {
        List<String> modes = getCameraParameters().getSupportedFocusModes();
        ArrayList values = new ArrayList();
        if (modes != null) {
            for (String mode : modes) {
                values.add("focus_mode_" + mode.replace('-', '_'));
            }
        }
        InfoFormatter supported = chooseOption(oldValue, "focus_mode_continuous_picture", values);
        if (supported != null) {
            Camera.Parameters parameters = getCameraParameters();
            // The prefix is removed and underscores become hyphens again:
            // "focus_mode_continuous_video" is set as "continuous-video".
            parameters.setFocusMode(supported.selectedValue.substring("focus_mode_".length()).replace('_', '-'));
            setCameraParameters(parameters);
        }
        return supported;
    }

    /**
     * The size of the pictures the camera takes.
     */
    @Override
    public Size getCameraInfo() {
        // This is the picture size from the camera parameters, not the CameraInfo.
        Camera.Size size = getCameraParameters().getPictureSize();
        return new Size(size.width, size.height);
    }

    @Override
    public void startPreview() throws CameraException {
        try {
            // If starting fails, CameraException is thrown and started keeps its old value.
            camera.startPreview();
        } catch (RuntimeException e) {
            throw new CameraException();
        }
        started = true;
    }

    @Override
    public void stopPreview() {
        camera.stopPreview();
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }
}
