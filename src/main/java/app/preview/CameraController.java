package app.preview;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.location.Location;
import android.media.MediaRecorder;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.manager.StorageUtils;
import com.ss.camera.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import app.camera.listeners2.GestureHandler;
import app.camera.listeners2.OrientationHandler;
import app.camera.listeners2.UiRefreshTask;
import app.core.CameraPrefKeys;
import app.gesture.GestureDispatcher;
import camera.CameraGlView;
import camera.control.CameraController2;
import camera.control.CameraException;
import camera.control.CameraSettings;
import camera.control.Size;
import common.FaceInfo;
import options.InfoFormatter;

/**
 * The camera preview of the camera screen: it opens the device camera into the GL view, sets it up
 * from the settings, and takes photos (with timer and burst) and videos. The drawing view over the
 * preview shows the focus area and the faces found.
 */
public final class CameraController implements SurfaceHolder.Callback {
    public final GestureHandler gestureHandler;
    public CameraController2 cameraController;
    public final CameraGlView glView;
    public final PreviewView previewView;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleGestureDetector;
    public final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    public final VideoQualityHandler videoQualityHandler = new VideoQualityHandler();
    private final OrientationHandler orientationListener;
    private final Handler handler = new Handler();
    private int cameraId;
    private boolean paused = true;
    private boolean permissionAsked;

    /**
     * How often the drawing over the preview is refreshed: 2 (every 500 ms) while no camera is
     * open, 0 (every 100 ms) while one is.
     */
    public int frameMode = 2;
    private double previewAspect;

    public boolean isVideo, usingCamera2, supportsZoom, torchMode, busy, pendingBurst;
    public int maxZoom, minExposure, maxExposure, burstCount, burstState;
    public float exposureStep;
    public List zoomRatios;
    public List exposures;
    public List<String> supportedFlashValues;
    public long lastExposureChangeTime, lastZoomChangeTime, scaleTime, scaleEndTime, lastShotTime;

    /**
     * Orientation: the device's, rounded to quarter turns, and the rotation pictures and videos are
     * saved with; uiRotation is the controls' counter-rotation.
     */
    public int deviceOrientation, cameraRotation, uiRotation;

    /**
     * Level: the smoothed gravity reading, the tilt it gives (degrees) and the orientation that tilt
     * is measured from.
     */
    public boolean hasGravity, hasLevelAngle;
    public final float[] gravity = new float[3];
    public final float[] magneticField = new float[3];
    public double levelAngle, referenceAngle;

    /**
     * Touch: where a swipe and a tap started, whether a swipe may switch the camera, whether more
     * than one finger is down, and the part of the preview that takes a photo on touch.
     */
    public float swipeStartX, swipeStartY, touchDownX, touchDownY;
    public boolean swipeAllowed = true, multiTouch;
    public final RectF captureRect = new RectF();

    /**
     * Focus: when the last focus was asked for and ended, and the touched focus point on screen.
     */
    public long focusStartTime, focusCompleteTime;
    public boolean hasFocusArea, focusLocked;
    public int focusScreenX, focusScreenY;
    public final Matrix cameraToPreviewMatrix = new Matrix();
    public final Matrix previewToCameraMatrix = new Matrix();
    public String pendingColorEffect = "";
    public FaceInfo[] detectedFaces;

    public Runnable timerTask;
    public TimerTask flashTimerTask;
    public String videoPath;
    public boolean audioLevelAvailable;
    public final double[] audioLevels = new double[1];
    private MediaRecorder videoRecorder;
    private long videoStartTime;
    private final Paint paint = new Paint();

    /**
     * The video sizes of the open camera, largest first.
     */
    public static final class VideoQualityHandler {
        public List videoSizes;
    }

    public CameraController(GestureHandler gestureHandler, ViewGroup parent) {
        this.gestureHandler = gestureHandler;
        MainActivity activity = gestureHandler.activity;
        this.glView = new CameraGlView(activity, this);
        this.previewView = new PreviewView(activity, this);
        parent.addView(glView.getView());
        parent.addView(previewView);
        this.gestureDetector = new GestureDetector(activity, new GestureDispatcher(6, this));
        this.scaleGestureDetector = new ScaleGestureDetector(activity, new ScaleListener(0, this));
        this.orientationListener = new OrientationHandler(this, activity, 1);
    }

    public ContextWrapper getActivity() {
        return gestureHandler.activity;
    }

    public ContextWrapper getCameraContext() {
        return getActivity();
    }

    public Resources getResources() {
        return getActivity().getResources();
    }

    public Resources getCameraResources() {
        return getResources();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * The screen comes back: the camera opens and the orientation is followed again.
     */
    public void startPreview() {
        paused = false;
        orientationListener.enable();
        previewView.handler.removeCallbacks(previewView.updater);
        previewView.handler.post(previewView.updater);
        openCamera();
    }

    /**
     * The screen goes away: a video stops and the camera is let go.
     */
    public void stopPreview() {
        paused = true;
        orientationListener.disable();
        previewView.handler.removeCallbacks(previewView.updater);
        closeCamera();
    }

    public void onResume() {
        startPreview();
    }

    public void onPause() {
        stopPreview();
    }

    /**
     * Another page covers the camera: its preview stops, and the camera stays open.
     */
    public void pausePreview() {
        if (cameraController != null && !isVideoRecording()) {
            cameraController.stopPreview();
        }
    }

    public void resumePreview() {
        if (cameraController == null) {
            openCamera();
        } else {
            restartPreview();
        }
    }

    /**
     * Opens the camera again, so that changed settings take effect.
     */
    public void restart() {
        closeCamera();
        openCamera();
    }

    /**
     * Opens the camera of cameraId unless it is open or the screen is paused. Without the camera
     * permission it is asked for once (request code 0, after which the activity restarts the
     * preview).
     */
    public void openCamera() {
        if (cameraController != null || paused || Camera.getNumberOfCameras() == 0) {
            return;
        }
        Activity activity = gestureHandler.activity;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
            return;
        }
        try {
            cameraController = new camera.control.CameraController(cameraId);
        } catch (CameraException e) {
            Log.e("Preview", "failed to open camera " + cameraId);
            cameraController = null;
            return;
        }
        setupCamera();
    }

    private void closeCamera() {
        cancelPendingPhoto();
        if (isVideoRecording()) {
            stopVideo();
        }
        if (cameraController != null) {
            cameraController.setFaceDetection(false);
            cameraController.stopPreview();
            cameraController.releaseCamera();
            cameraController = null;
        }
        frameMode = 2;
        busy = false;
        burstState = 0;
        detectedFaces = null;
        hasFocusArea = false;
    }

    /**
     * Reads what the open camera can do and sets it up as the settings ask, then starts its preview
     * and brings the zoom and exposure controls in line.
     */
    private void setupCamera() {
        SharedPreferences preferences = getPreferences();
        frameMode = 0;
        PreviewStateCallbacks stateCallbacks = new PreviewStateCallbacks(this);
        cameraController.setPreviewStateCallbacks(stateCallbacks);
        cameraController.setCallback(stateCallbacks);
        CameraSettings settings = cameraController.getParameters();
        supportsZoom = settings.zoomSupported;
        maxZoom = settings.maxZoom;
        zoomRatios = settings.zoomRatios;
        minExposure = settings.exposureCompensation;
        maxExposure = settings.maxExposure;
        exposureStep = settings.exposureStep;
        exposures = null;
        if (minExposure != maxExposure) {
            exposures = new ArrayList();
            for (int i = minExposure; i <= maxExposure; i++) {
                exposures.add(String.valueOf(i));
            }
        }
        InfoFormatter flash = cameraController.getSupportedFlashModes(
                preferences.getString(CameraPrefKeys.getFlashPreferenceKey(cameraId), "flash_off"));
        supportedFlashValues = flash == null ? null : flash.values;
        torchMode = flash != null && "flash_torch".equals(flash.selectedValue);
        cameraController.getSupportedFocusModes(isVideo ? "focus_mode_continuous_video" : "focus_mode_continuous_picture");
        cameraController.enableShutterSound(preferences.getBoolean("preference_shutter_sound", true));

        List sizes = settings.dimensionSup;
        Collections.sort(sizes, new AreaComparator());
        Size pictureSize = sizes.isEmpty() ? null : (Size) sizes.get(0);
        String[] stored = preferences.getString(CameraPrefKeys.resolutionKey(cameraId), "").split(" ");
        if (stored.length == 2) {
            try {
                Size storedSize = new Size(Integer.parseInt(stored[0]), Integer.parseInt(stored[1]));
                if (sizes.contains(storedSize)) {
                    pictureSize = storedSize;
                }
            } catch (NumberFormatException e) {
                Log.e("Preview", "bad stored resolution");
            }
        }
        if (pictureSize != null) {
            cameraController.setPictureSize(pictureSize.width, pictureSize.height);
        }
        videoQualityHandler.videoSizes = settings.motionPhotoSizes;
        Collections.sort(videoQualityHandler.videoSizes, new AreaComparator());
        Size previewSize = choosePreviewSize(pictureSize);
        if (previewSize != null) {
            cameraController.setPreviewSize(previewSize.width, previewSize.height);
            previewAspect = (double) previewSize.width / previewSize.height;
        }
        setOrientation(((MainActivity) getActivity()).getDisplayRotation());
        glView.setPreviewDisplay(cameraController);
        restartPreview();
        if (preferences.getBoolean("preference_face_detection", false) && cameraController.isFeatureSupported(0)) {
            cameraController.setFaceDetection(true);
        }
        new PreviewCallbackTask(this, 5).run();
        new UiRefreshTask(gestureHandler, 0).run();
    }

    /**
     * The largest preview size of the picture's shape, or the largest one when none has it.
     */
    private Size choosePreviewSize(Size pictureSize) {
        List<Camera.Size> previewSizes = ((camera.control.CameraController) cameraController).getCameraParameters().getSupportedPreviewSizes();
        if (previewSizes == null || previewSizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : previewSizes) {
            boolean sameShape = pictureSize == null
                    || Math.abs((double) size.width / size.height - (double) pictureSize.width / pictureSize.height) < 0.05;
            if (sameShape && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best == null) {
            best = previewSizes.get(0);
            for (Camera.Size size : previewSizes) {
                if (size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return new Size(best.width, best.height);
    }

    /**
     * Turns the preview upright for the display rotation (degrees), as the camera's mounting asks.
     */
    public void setOrientation(int displayRotation) {
        if (cameraController == null) {
            return;
        }
        Camera.CameraInfo info = ((camera.control.CameraController) cameraController).cameraInfo;
        int degrees = cameraController.isFrontFacing()
                ? (360 - (info.orientation + displayRotation) % 360) % 360
                : (info.orientation - displayRotation + 360) % 360;
        cameraController.setDisplayOrientation(degrees);
    }

    /**
     * Starts the camera's preview again, as after a photo (which stops it).
     */
    public void restartPreview() {
        if (cameraController == null || paused) {
            return;
        }
        try {
            cameraController.startPreview();
        } catch (CameraException e) {
            Log.e("Preview", "failed to start preview");
        }
    }

    /**
     * A touch brings the preview back to its normal state 0: a stopped preview starts again.
     */
    public void setTouchState(int state) {
        if (state == 0 && cameraController != null && !cameraController.isStarted() && !busy) {
            restartPreview();
        }
    }

    public boolean canSwitchCamera() {
        return Camera.getNumberOfCameras() > 1 && !isVideoRecording();
    }

    public void switchCamera() {
        if (!canSwitchCamera()) {
            return;
        }
        closeCamera();
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    /**
     * Changes between photo and video mode; the focus mode follows.
     */
    public void switchVideo() {
        if (isVideoRecording()) {
            stopVideo();
        }
        cancelPendingPhoto();
        isVideo = !isVideo;
        if (cameraController != null) {
            cameraController.getSupportedFocusModes(isVideo ? "focus_mode_continuous_video" : "focus_mode_continuous_picture");
        }
    }

    /**
     * The shutter: starts or stops a video in video mode, and takes a photo otherwise.
     */
    public void takePicturePressed() {
        if (isVideo) {
            if (isVideoRecording()) {
                stopVideo();
            } else {
                startVideo();
            }
        } else {
            takePicture();
        }
    }

    /**
     * Takes a photo, after the countdown of the timer setting when it has one. A second press
     * during the countdown cancels it.
     */
    public void takePicture() {
        if (cameraController == null || busy) {
            return;
        }
        if (timerTask != null) {
            cancelPendingPhoto();
            return;
        }
        long delay = 0;
        try {
            delay = Integer.parseInt(getPreferences().getString("preference_timer", "0")) * 1000L;
        } catch (NumberFormatException e) {
            Log.e("Preview", "bad timer setting");
        }
        if (delay <= 0) {
            takePictureNow(false);
            return;
        }
        timerTask = () -> {
            new PreviewCallbackTask(this, 2).run();
            takePictureNow(false);
        };
        handler.postDelayed(timerTask, delay);
    }

    /**
     * Takes the photo now. The first shot of a burst (not nextShot) sets how many more the burst
     * setting asks for; the picture handler takes those.
     */
    public void takePictureNow(boolean nextShot) {
        if (cameraController == null) {
            busy = false;
            burstState = 0;
            return;
        }
        if (!nextShot) {
            int count = 1;
            try {
                count = Integer.parseInt(getPreferences().getString("preference_burst_mode", "1"));
            } catch (NumberFormatException e) {
                Log.e("Preview", "bad burst setting");
            }
            burstCount = Math.max(count, 1) - 1;
        }
        busy = true;
        burstState = 2;
        gestureHandler.setPreviewEnabled(true);
        cameraController.setRotation(cameraRotation);
        Location location = gestureHandler.getLocation();
        if (location != null) {
            cameraController.setLocation(location);
        }
        cameraController.setPreviewCallback(new PictureCallbackHandler(this, cameraController.getFocusMode()),
                new CameraErrorCallback(this, 1));
        cameraController.takePicture(new CameraErrorCallback(this, 0), nextShot);
        if (burstState == 0) {
            // The shot failed at once, or it and the rest of its burst are already done.
            busy = false;
        }
    }

    /**
     * Takes the next shot of a burst after waitMillis.
     */
    public void scheduleBurst(long waitMillis) {
        pendingBurst = true;
        burstState = 1;
        handler.postDelayed(() -> {
            pendingBurst = false;
            if (burstState == 1) {
                burstState = 2;
                takePictureNow(true);
            }
        }, waitMillis);
    }

    /**
     * Stops a timer countdown and a burst that waits for its next shot.
     */
    public void cancelPendingPhoto() {
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
            timerTask = null;
        }
        if (burstState == 1) {
            burstState = 0;
            burstCount = 0;
            busy = false;
            gestureHandler.setPreviewEnabled(false);
        }
    }

    public boolean isTakingPhoto() {
        return busy;
    }

    /**
     * After a shot: the controls are brought in line, and at the end of a burst the photo is done.
     */
    public static void updateUi(CameraController owner) {
        if (owner.burstState == 0 && owner.burstCount <= 0) {
            owner.busy = false;
        }
        new UiRefreshTask(owner.gestureHandler, 1).run();
    }

    /**
     * Focuses on the focus area (manual) or the middle. Only the auto and macro focus modes focus
     * on request; the continuous ones focus by themselves.
     */
    public void requestAutoFocus(boolean startup, boolean manual) {
        if (cameraController == null || !cameraController.isStarted() || busy) {
            return;
        }
        String mode = cameraController.getFocusMode();
        if (!mode.equals("focus_mode_auto") && !mode.equals("focus_mode_macro")) {
            return;
        }
        focusStartTime = System.currentTimeMillis();
        try {
            ((camera.control.CameraController) cameraController).camera.autoFocus(
                    new camera.control.AutoFocusAdapter(new CameraErrorCallback(this, 0)));
        } catch (RuntimeException e) {
            Log.e("Preview", "autofocus failed");
            updateFocusState();
        }
    }

    public static void setAutoFocus(CameraController owner, boolean enabled) {
        if (enabled) {
            owner.requestAutoFocus(false, false);
        } else {
            owner.cancelAutoFocus();
        }
    }

    public void cancelAutoFocus() {
        if (cameraController != null) {
            cameraController.cancelAutoFocus();
        }
    }

    /**
     * A focus attempt has ended.
     */
    public void updateFocusState() {
        focusCompleteTime = System.currentTimeMillis();
        previewView.invalidate();
    }

    /**
     * Maps camera coordinates (-1000..1000, as focus areas and faces use) onto the preview view.
     */
    public void calculateCameraToPreviewMatrix() {
        cameraToPreviewMatrix.reset();
        if (cameraController == null) {
            return;
        }
        Camera.CameraInfo info = ((camera.control.CameraController) cameraController).cameraInfo;
        int degrees = cameraController.isFrontFacing() ? (360 - info.orientation) % 360 : info.orientation;
        cameraToPreviewMatrix.setScale(cameraController.isFrontFacing() ? -1 : 1, 1);
        cameraToPreviewMatrix.postRotate(degrees);
        View view = glView.getView();
        cameraToPreviewMatrix.postScale(view.getWidth() / 2000f, view.getHeight() / 2000f);
        cameraToPreviewMatrix.postTranslate(view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Draws the touched focus area (for a second after its focus ends) and the faces found.
     */
    public void drawPreview(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (hasFocusArea && (focusCompleteTime == 0 || System.currentTimeMillis() - focusCompleteTime < 1000)) {
            float radius = 40 * getResources().getDisplayMetrics().density;
            paint.setColor(focusCompleteTime == 0 ? Color.WHITE : Color.GREEN);
            canvas.drawRect(focusScreenX - radius, focusScreenY - radius, focusScreenX + radius, focusScreenY + radius, paint);
        }
        if (detectedFaces != null && cameraController != null) {
            calculateCameraToPreviewMatrix();
            paint.setColor(Color.YELLOW);
            for (FaceInfo face : detectedFaces) {
                RectF rect = new RectF(face.rect);
                cameraToPreviewMatrix.mapRect(rect);
                canvas.drawRect(rect, paint);
            }
        }
    }

    public void measure(int widthSpec, int heightSpec, int[] spec) {
        computeMeasureSpec(widthSpec, heightSpec, spec);
    }

    /**
     * Fits the preview's shape into the space given: its long side lies along the screen's.
     */
    public void computeMeasureSpec(int widthSpec, int heightSpec, int[] spec) {
        spec[0] = widthSpec;
        spec[1] = heightSpec;
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (previewAspect <= 0 || width == 0 || height == 0) {
            return;
        }
        double ratio = Math.max(previewAspect, 1 / previewAspect);
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide > shortSide * ratio) {
            longSide = (int) (shortSide * ratio);
        } else {
            shortSide = (int) (longSide / ratio);
        }
        boolean portrait = height >= width;
        spec[0] = View.MeasureSpec.makeMeasureSpec(portrait ? shortSide : longSide, View.MeasureSpec.EXACTLY);
        spec[1] = View.MeasureSpec.makeMeasureSpec(portrait ? longSide : shortSide, View.MeasureSpec.EXACTLY);
    }

    private int getZoom() {
        return cameraController == null ? 0 : cameraController.getZoom();
    }

    public void zoomTo(int index) {
        if (cameraController == null || !supportsZoom) {
            return;
        }
        cameraController.setZoom(Math.max(0, Math.min(index, maxZoom)));
    }

    /**
     * The current zoom as a factor, such as 1.5.
     */
    public float getZoomRatio() {
        if (zoomRatios == null || zoomRatios.isEmpty()) {
            return 1.0f;
        }
        return ((Integer) zoomRatios.get(Math.min(getZoom(), zoomRatios.size() - 1))) / 100.0f;
    }

    public void setExposure(int exposure) {
        if (cameraController != null && exposures != null) {
            cameraController.setExposureCompensation(Math.max(minExposure, Math.min(exposure, maxExposure)));
        }
    }

    /**
     * An exposure compensation in EV, such as "+0.7 EV".
     */
    public String getExposureString(int exposure) {
        float ev = exposure * exposureStep;
        return (exposure > 0 ? "+" : "") + String.format(Locale.US, "%.1f", ev) + " EV";
    }

    /**
     * A compass reading, kept for the level.
     */
    public void handleSensorEvent(SensorEvent event) {
        System.arraycopy(event.values, 0, magneticField, 0, 3);
    }

    /**
     * The level's tilt from the smoothed gravity: 0 when the device is held level.
     */
    public void onGravityUpdated() {
        hasLevelAngle = true;
        levelAngle = Math.toDegrees(Math.atan2(gravity[0], gravity[1]));
        updateLevelAngles();
    }

    public void updateLevelAngles() {
        referenceAngle = deviceOrientation;
    }

    /**
     * Starts a video into the save folder, with sound when that may be recorded.
     */
    private void startVideo() {
        if (cameraController == null) {
            return;
        }
        MainActivity activity = gestureHandler.activity;
        File folder = StorageUtils.k(getPreferences().getString("preference_save_location", "Camera X"));
        folder.mkdirs();
        videoPath = new File(folder, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4").getAbsolutePath();
        videoRecorder = new MediaRecorder();
        cameraController.prepareRecording();
        cameraController.setRecorder(videoRecorder);
        videoRecorder.setOnInfoListener(new RecorderInfoListener(this));
        videoRecorder.setOnErrorListener(new RecorderErrorListener(this));
        boolean audio = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        try {
            if (audio) {
                videoRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            videoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            videoRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            Size size = chooseVideoSize();
            if (size != null) {
                videoRecorder.setVideoSize(size.width, size.height);
            }
            videoRecorder.setVideoEncodingBitRate(10000000);
            videoRecorder.setVideoFrameRate(30);
            videoRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                videoRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            videoRecorder.setOutputFile(videoPath);
            videoRecorder.setOrientationHint(cameraRotation);
            videoRecorder.prepare();
            videoRecorder.start();
        } catch (Exception e) {
            Log.e("Preview", "failed to start video");
            releaseRecorder();
            new File(videoPath).delete();
            return;
        }
        videoStartTime = System.currentTimeMillis();
        setRecordingState(true);
    }

    /**
     * The largest video size up to full HD, or up to 4K when the setting forces it.
     */
    private Size chooseVideoSize() {
        List sizes = videoQualityHandler.videoSizes;
        int limit = getPreferences().getBoolean("preference_force_video_4k", false) ? 3840 * 2160 : 1920 * 1080;
        for (Object object : sizes) {
            Size size = (Size) object;
            if (size.width * size.height <= limit) {
                return size;
            }
        }
        return sizes.isEmpty() ? null : (Size) sizes.get(sizes.size() - 1);
    }

    /**
     * Stops the video, adds it to the gallery and gives the camera back to the preview.
     */
    public void stopVideo() {
        if (videoRecorder == null) {
            return;
        }
        boolean saved = true;
        try {
            videoRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped at once after its start, the recorder has written nothing usable.
            saved = false;
        }
        releaseRecorder();
        if (saved) {
            new PreviewCallbackTask(this, 3).run();
        } else {
            new File(videoPath).delete();
        }
        setRecordingState(false);
    }

    private void releaseRecorder() {
        videoRecorder.reset();
        videoRecorder.release();
        videoRecorder = null;
        if (cameraController != null) {
            try {
                cameraController.reconnect();
            } catch (CameraException e) {
                Log.e("Preview", "failed to reconnect camera");
            }
            restartPreview();
        }
    }

    /**
     * Shows whether a video is being recorded on the shutter.
     */
    public void setRecordingState(boolean recording) {
        gestureHandler.activity.recording = recording;
        gestureHandler.activity.uiController.updateShutterButton();
    }

    public boolean isVideoRecording() {
        return videoRecorder != null;
    }

    public boolean isRecording() {
        return isVideoRecording();
    }

    /**
     * Recording is never paused: the screen offers no pause.
     */
    public boolean isVideoRecordingPaused() {
        return false;
    }

    public boolean isPaused() {
        return isVideoRecordingPaused();
    }

    public long getVideoPositionMs() {
        return isVideoRecording() ? System.currentTimeMillis() - videoStartTime : 0L;
    }

    /**
     * A video stops at its maximum duration or file size.
     */
    public static void handleRecorderInfo(CameraController owner, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            owner.stopVideo();
        }
    }

    public static void handleRecorderError(CameraController owner, int what, int extra) {
        Log.e("Preview", "video recorder error " + what + ", " + extra);
        owner.stopVideo();
    }

    /**
     * The picture sizes of the open camera; null while none is open.
     */
    public List<Size> getSupportedPictureSizes() {
        return cameraController == null ? null : cameraController.getParameters().dimensionSup;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (cameraController != null) {
            glView.setPreviewDisplay(cameraController);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
