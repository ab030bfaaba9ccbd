/*
 * Drives the android.hardware.Camera API through static fields that these methods and outside code
 * share. camera must be opened and assigned elsewhere; while it is null, configureCamera and
 * startPreview change nothing and buildCameraConfig returns fixed fallback values.
 * buildCameraConfig reports the sizes the camera currently holds, so calling it after
 * configureCamera reports the sizes chosen there. All three methods catch Exception themselves, so
 * a failure shows up only as unchanged camera settings or as default config values.
 */
package app.support;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

import app.ui.colors.FileComparator;
import camera.CameraConfig;

public abstract class CameraHelper {

    public static Camera camera = null;
    public static SurfaceTexture previewTexture = null;
    /**
     * Id of the opened camera. buildCameraConfig treats id 1 as front-facing.
     */
    public static int cameraId = 0;

    /**
     * Reads the current preview size, the picture height and the sensor orientation for cameraId
     * from the live camera. A null camera or a failing driver call sends control to the fallback
     * below.
     */
    public static CameraConfig buildCameraConfig() {
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            CameraConfig config = new CameraConfig();
            config.previewWidth = previewSize.width;
            config.previewHeight = previewSize.height;
            config.orientation = cameraInfo.orientation;
            config.frontFacing = cameraId == 1;

            Camera.Size size = camera.getParameters().getPictureSize();
            config.pictureHeight = size.height;
            return config;
        } catch (Exception ex) {
            try {
                // The fallback assumes a 720 by 960 preview (width by height) and reads
                // orientation from camera 0. If that lookup also fails, an unfilled CameraConfig
                // is returned.
                int defaultWidth = 720;
                int defaultHeight = 960;
                CameraConfig config = new CameraConfig();
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
                config.previewWidth = defaultWidth;
                config.previewHeight = defaultHeight;
                config.orientation = cameraInfo.orientation;
                config.frontFacing = cameraId == 1;
                config.pictureHeight = defaultHeight;
                return config;
            } catch (Exception fallbackEx) {
                return new CameraConfig();
            }
        }
    }

    /**
     * Configure camera parameters:
     * focus mode, zoom, white balance, flash, preview fps range,
     * preview size, picture size and rotation.
     */
    public static void configureCamera() {
        // Every change goes into one Parameters object and is applied only by setParameters at the
        // end, so an exception at any step leaves the camera's settings untouched.
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (parameters.isZoomSupported() || parameters.isSmoothZoomSupported()) {
                parameters.setZoom(0);
            }
            List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
            if (supportedWhiteBalance.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
            List<int[]> supportedFps = parameters.getSupportedPreviewFpsRange();
            int[] fpsRange = supportedFps.get(0);
            // Picks the fps range closest to 24 fps, in the API's fps-times-1000 units, by the
            // summed distance of both bounds. For example, [15000,30000] scores 15000,
            // [24000,30000] scores 6000 and [30000,30000] scores 12000, so [24000,30000] wins. On
            // a tie the strict less-than keeps the earlier entry.
            int n = Math.abs(fpsRange[0] - 24000) + Math.abs(fpsRange[1] - 24000);
            int fpsSize = supportedFps.size();
            for (int i = 1; i < fpsSize; i++) {
                int[] tmp = supportedFps.get(i);
                int tmpN = Math.abs(tmp[0] - 24000) + Math.abs(tmp[1] - 24000);
                if (tmpN < n) {
                    n = tmpN;
                    fpsRange = tmp;
                }
            }
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size previewSize = null;
            double minHeight = Double.MAX_VALUE;
            double minWidth = Double.MAX_VALUE;
            int previewSizesSize = previewSizes.size() - 1;
            // Scans from the last size to the first, keeping sizes at least 960 wide and 720 high.
            // A size replaces the current pick when either its height excess or its width excess
            // is smaller. With [960x1080, 1280x720], 1280x720 is taken first with excesses 0 and
            // 320. Then 960x1080 replaces it because its width excess of 0 is below 320.
            for (int i = previewSizesSize; i >= 0; i--) {
                Camera.Size size = previewSizes.get(i);
                if (size.height >= 720 && size.width >= 960) {
                    if ((double) size.height - 720 < minHeight || (double) size.width - 960 < minWidth) {
                        previewSize = size;
                        minHeight = (double) size.height - 720;
                        minWidth = (double) size.width - 960;
                    }
                }
            }
            // When no size qualifies, the last entry is used instead. An empty list throws at this
            // point, so nothing gets applied.
            if (previewSize == null) {
                previewSize = previewSizes.get(previewSizes.size() - 1);
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<Camera.Size> pictureSize = parameters.getSupportedPictureSizes();
            Collections.sort(pictureSize, new FileComparator(16));
            Camera.Size tempSize = null;
            // Takes the first size, in FileComparator(16) order, that is at least 720 wide and 960
            // high. With no match, tempSize ends at the last element; an empty list leaves it
            // null, and the call below then throws.
            for (int i = 0; i < pictureSize.size(); i++) {
                tempSize = pictureSize.get(i);
                if (tempSize != null && tempSize.width >= 720 && tempSize.height >= 960) {
                    break;
                }
            }
            parameters.setPictureSize(tempSize.width, tempSize.height);
            parameters.setRotation(90);
            camera.setParameters(parameters);
        } catch (Exception ex) {
        }
    }

    public static void startPreview(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                // previewTexture is set only after setPreviewTexture succeeds but before
                // startPreview, so a failing startPreview still leaves it pointing at the new
                // texture.
                previewTexture = surfaceTexture;
                camera.startPreview();
            } catch (Exception ex) {
            }
        }
    }
}
