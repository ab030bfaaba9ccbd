/*
 * Declares the camera operations that a concrete controller must supply. These cover preview
 * texture and lifecycle, capture, focus and face-detection listeners, exposure, zoom, flash,
 * focus, white balance, color effect, sizes, location, rotation and recording. Each controller is
 * bound to a fixed cameraId. The getSupported* methods return InfoFormatter, the type that the
 * static chooseOption helper builds from a supported-value list and a preferred value. The methods
 * that talk to the camera device for preview or reconnection declare the checked CameraException.
 */
package camera.control;

import android.graphics.SurfaceTexture;
import android.location.Location;
import android.media.MediaRecorder;

import app.preview.CameraErrorCallback;
import app.preview.PictureCallbackHandler;
import app.preview.PreviewStateCallbacks;

import java.util.List;

import options.InfoFormatter;

public abstract class CameraController2 {


    /**
     * Set once in the constructor and never changed, so a controller instance always refers to one
     * camera.
     */
    public final int cameraId;
    public CameraController2(int cameraId) {
        this.cameraId = cameraId;
    }


    /**
     * The meaning of each int feature code is left to implementations.
     */
    public abstract boolean isFeatureSupported(int feature);

    /**
     * Declares CameraException, like reconnect and startPreview, so callers must handle the
     * failure.
     */
    public abstract void setPreviewTexture(SurfaceTexture texture) throws CameraException;
    public abstract void takePicture(AutoFocusResultListener listener, boolean immediately);
    public abstract void cancelAutoFocus();

    public abstract void setPreviewCallback(PictureCallbackHandler callback, CameraErrorCallback errorCallback);
    public abstract void setPreviewStateCallbacks(PreviewStateCallbacks callbacks);
    public abstract void setCallback(FaceDetectionResultListener listener);

    public abstract void setExposureCompensation(int offset);
    public abstract int getExposureCompensation();
    public abstract void setLocation(Location location);

    public abstract void setJpegQuality(int quality);
    public abstract void setFaceDetection(boolean detection);

    public abstract void releaseCamera();
    public abstract void unlockAutoExposure();

    public abstract void setLocationAltitude(double altitude);
    public abstract void setDisplayOrientation(int degrees);
    public abstract void setPreviewSize(int width, int height);

    public abstract void enableShutterSound(boolean enabled);
    public abstract void setRecorder(MediaRecorder mRecorder);
    public abstract void prepareRecording();

    public abstract void reconnect() throws CameraException;
    public abstract CameraSettings getParameters();
    public abstract int getMaxZoom();
    public abstract int getZoom();
    public abstract boolean isFrontFacing();
    public abstract void setZoom(int value);
    public abstract boolean isZoomSupported();
    /**
     * Each getSupported* method takes the current value, matching chooseOption's preferred
     * argument. chooseOption returns null when it has no choice to offer.
     */
    public abstract InfoFormatter getSupportedWhiteBalance(String oldValue);
    public abstract void setPictureSize(int width, int height);
    public abstract void setAutoExposureLock(boolean enabled);
    public abstract void setAutoWhiteBalanceLock(boolean enabled);
    public abstract boolean isSmoothZoomSupported();
    public abstract void setRotation(int value);
    public abstract String getFlashMode();
    public abstract InfoFormatter getSupportedFlashModes(String oldValue);
    public abstract void setFlashMode(String value);
    public abstract List getSupportedPictureFormats();
    public abstract void setThumbnailSize(int width, int height);
    public abstract String getFocusMode();
    public abstract InfoFormatter getSupportedFocusModes(String oldValue);
    public abstract void setColorEffect(String value);
    public abstract InfoFormatter getSupportedColorEffects(String oldValue);
    public abstract Size getCameraInfo();
    public abstract void startPreview() throws CameraException;
    public abstract void stopPreview();
    public abstract boolean isStarted();
    public abstract boolean isRecording();

    // Picks str if supported, else str2, else the first supported entry; null when there is nothing to choose from
    public static InfoFormatter chooseOption(String str, String str2, List supportedList) {
        // Only lists with more than one entry produce a result, so a list holding exactly one
        // option also returns null.
        if(supportedList != null && supportedList.size() > 1) {
            for(int i = 0; i < supportedList.size(); ++i) {
                String value = (String) supportedList.get(i);
            }

            // If str is unsupported, str2 is tried, then the first entry. For example, with
            // ["auto","off"], str "on" and str2 "off", the result is "off". If str2 were "torch",
            // the result would be "auto".
            if(!supportedList.contains(str)) {
                str = supportedList.contains(str2) ? str2 : (String) supportedList.get(0);
            }

            // The list, the chosen value and the constant 25 are passed to InfoFormatter, which is
            // built fresh on each call.
            return new InfoFormatter(supportedList, 25, str);
        }

        return null;
    }

}
