package com.ss.camera;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.ExifInterface;
import android.media.SoundPool;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.broadcast.BroadcastUtils;
import app.asynctask.ImageTask;
import app.asynctask.MediaMessageHandler;
import app.billing.BillingManager;
import app.core.AppFlags;
import app.core.CameraPrefKeys;
import app.camera.listeners2.FilterComparisonTouchListener;
import app.camera.listeners2.FolderDialogClickListener;
import app.camera.listeners2.GestureHandler;
import app.camera.listeners2.MainActionReceiver;
import app.camera.listeners2.MainActivityTask;
import app.camera.listeners2.MainAnimationListener;
import app.camera.listeners2.OrientationHandler;
import app.camera.listeners2.SensorHandler;
import app.camera.listeners2.SystemUiListener;
import app.camera.ui2.CameraUiController;
import app.camera.ui2.PageChangeHandler;
import app.preview.CameraController;
import app.settings.SettingsFragment;
import app.ui.HomeFragment;
import app.ui.ShowProductionImageFragment;
import androidx.appcompat.app.AppCompatActivity;
import camera.control.Size;
import com.bumptech.glide.manager.StorageUtils;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import filter.FilterType;
import history.BeautyItemListener;

/**
 * The main screen. Its pager holds the home page (0), the camera page (1) over the camera preview
 * and controls of this activity's layout, and the page of the photos taken (2). The camera work
 * itself is done by the preview controller and the application interface it is given.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Screen density, and the screen's height over its width, set in onCreate.
     */
    public static float density = 1.0f;
    public static float screenAspect;

    /**
     * The part of the preview where a touch takes a photo in touch-shot mode; empty otherwise.
     */
    public static int captureLeft, captureTop, captureRight, captureBottom;

    public static float minExposure, lastBrightness, comparisonMode, displayScale;
    public static float sensorValue1, sensorValue2, sensorValue3, sensorValue4;

    public ViewPager pager;
    public CameraUiController uiController;
    public CameraController preview;
    public GestureHandler applicationInterface;
    public BillingManager billingManager;
    public MediaMessageHandler uiHandler;
    public final ModeSettings settings = new ModeSettings();

    public SensorManager sensorManager;
    public Sensor orientationSensor, motionSensor;
    public SensorEventListener orientationSensorListener, motionSensorListener;
    public OrientationEventListener orientationEventListener;
    public GestureDetector gestureDetector;
    public SoundPool soundPool;
    public SparseIntArray soundIds;
    public TextToSpeech textToSpeech;
    public boolean ttsReady;
    public MainActionReceiver actionReceiver, primeReceiver;
    public WebView overlayView;
    public MediaSession sessionHelper;

    /**
     * The mode list's values, one per entry of the "more" menu: index 0 beauty, 1 grid, 2 scene,
     * 3 HDR, 4 timer, 5 touch shot, 6 burst, 7 ISO and 8 white balance.
     */
    public List<String> iconStates;
    public FilterType selectedFilterType;
    public Dialog settingsDialog, popupDialog;
    public View cameraView, coverView;
    public ImageView animatedImageView;
    public ArrayList<String> galleryItems;

    /**
     * The face detector of the beauty screen's face points, made on first use, and the points it
     * found last.
     */
    public FaceDetectorImpl faceDetector;
    public final ArrayList faces = new ArrayList();
    public Timer hideTimer;
    public TimerTask hideTask;
    public long lastInteractionTime;
    public int previewRequest, screenHeight;
    public boolean paused, keepPreview, recording, barsHidden, functionPanelHidden, isFunctionCollapsed;
    public boolean panelOpen, menuOpen, lockerActive, hideBottomBars, hideCamera2BottomBar, pendingPageRefresh;
    public boolean previewPaused, screenSizeReady, skipExposureTimestamp, hasGalleryThumbnail, lacks4kVideo = true;

    /**
     * The mode that the control bar shows (0 video, 1 photo) and whether the flash button stands
     * in for the torch.
     */
    public static final class ModeSettings {
        public int currentMode = 1;
        public boolean flag;

        public int getCurrentMode() {
            return currentMode;
        }
    }

    /**
     * The pager's camera page: it lets the camera preview beneath it be seen and hands it the
     * touches that are not a swipe between pages.
     */
    public static final class CameraPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = new View(inflater.getContext());
            page.setOnTouchListener((v, event) -> getActivity().findViewById(R.id.preview).dispatchTouchEvent(event));
            return page;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createHost(savedInstanceState, R.layout.activity_main);
        gestureDetector = preview.gestureDetector;
        cameraView = findViewById(R.id.preview);
        coverView = findViewById(R.id.cover_video_view);

        uiController = new CameraUiController(this);
        iconStates = new ArrayList<>(Arrays.asList(new String[]{"beauty", "none", "scene", "std", "0s",
                "touch_none", "1x", "iso", "white_balance", "std", "straighten_off"}));
        uiController.initFilterAdapter();
        uiController.initBeautyAdapter();
        uiController.cameraPreview = new HomeFragment();
        uiController.cameraFragment = new ShowProductionImageFragment();
        pager = findViewById(R.id.pager);
        uiController.pager = pager;
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? uiController.cameraPreview : position == 2 ? uiController.cameraFragment : new CameraPage();
            }
        });
        final PageChangeHandler pageChangeHandler = new PageChangeHandler(uiController, 1);
        // PageChangeHandler reads the pager's page itself once the scroll settles (state 0), and
        // takes the selected page where it sets up the controls for it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageChangeHandler.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageChangeHandler.onPageSelected(state);
            }
        });
        pager.setCurrentItem(ConfigUtils.homeIsFirstPage ? 0 : uiController.defaultPage, false);

        findViewById(R.id.take_photo).setOnClickListener(v -> clickedTakePhoto());
        findViewById(R.id.switch_camera).setOnClickListener(this::clickedSwitchCamera);
        findViewById(R.id.switch_video).setOnClickListener(this::clickedSwitchVideo);
        findViewById(R.id.flash).setOnClickListener(this::clickedFlash);
        findViewById(R.id.ratio).setOnClickListener(this::clickedRatio);
        findViewById(R.id.led).setOnClickListener(this::clickedTorch);
        findViewById(R.id.torch).setOnClickListener(this::clickedTorch);
        findViewById(R.id.settings).setOnClickListener(this::clickedSettings);
        findViewById(R.id.gallery).setOnClickListener(v -> uiController.switchPage(2));
        findViewById(R.id.home).setOnClickListener(v -> uiController.switchPage(0));
        findViewById(R.id.filter).setOnClickListener(v -> toggleList(R.id.rv_filter));
        // The "more" menu lists the modes by the values of iconStates; closeMenu and pro mode dismiss it.
        // Each opening puts the menu's one content view into a new dialog, so the closed dialog lets it go.
        findViewById(R.id.more).setOnClickListener(v -> {
            menuOpen = true;
            popupDialog = uiController.createMoreMenu((ArrayList) iconStates);
            popupDialog.setOnDismissListener(dialog -> ((ViewGroup) uiController.moreView.getParent()).removeView(uiController.moreView));
            popupDialog.show();
        });
        // The camera's first layout slides the beauty list a screen width to the right; it slides back when opened.
        findViewById(R.id.iv_beauty).setOnClickListener(v -> {
            toggleList(R.id.rv_beauty);
            findViewById(R.id.rv_beauty).animate().translationX(0.0F).start();
        });
        findViewById(R.id.tv_camera2_filter_comparison).setOnTouchListener(new FilterComparisonTouchListener(this, 0));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));

        actionReceiver = new MainActionReceiver(this, 0);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"switch_camera_finished", "all_download_successful", "take_photo_when_focus_succee",
                "back_to_camera_view", "show_filter_rewarded_video_ad", "show_prime_view", "show_ai_prime_view",
                "beauty_function_face_detect_points", "update_takephoto_btn_state", "sticker_buy_1", "sticker_buy_2",
                "enter_feedback", "receive_prime_failed", "alridex_replace_bg_photo"}) {
            filter.addAction(action);
        }
        BroadcastUtils.registerReceiver(this, actionReceiver, filter);
        primeReceiver = new MainActionReceiver(this, 1);
        BroadcastUtils.registerReceiver(this, primeReceiver, new IntentFilter("pip_prime"));

        new Handler().post(new MainActivityTask(this, 12));
        new Handler().post(new MainActivityTask(this, 13));
    }

    /**
     * What the camera screen shares with the settings screen (SettingActivity), whose rows take
     * their host for this screen: the layout, the level's sensors, the application interface and
     * the preview over the layout's preview view, whose camera opens when the preview starts.
     */
    protected void createHost(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        density = getResources().getDisplayMetrics().density;
        screenAspect = getResources().getDisplayMetrics().heightPixels * 1.0f / getResources().getDisplayMetrics().widthPixels;
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientationSensorListener = new SensorHandler(this, 1);
        motionSensorListener = new SensorHandler(this, 0);
        orientationEventListener = new OrientationHandler(this, this, 0);
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
        soundIds = new SparseIntArray();
        uiHandler = new MediaMessageHandler(10, this);

        applicationInterface = new GestureHandler(this, savedInstanceState);
        preview = new CameraController(applicationInterface, (ViewGroup) findViewById(R.id.preview));
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        new MainActivityTask(this, 5).run();
    }

    @Override
    protected void onPause() {
        paused = true;
        new MainActivityTask(this, 6).run();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (actionReceiver != null) {
            // The settings screen registers none.
            unregisterReceiver(actionReceiver);
            unregisterReceiver(primeReceiver);
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                findViewById(R.id.title_bar).setVisibility(View.GONE);
            }
        } else if (uiController != null && uiController.getCurrentPage() != 0) {
            uiController.switchPage(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes a photo, or starts or stops a video in video mode. The Prime shutter (photo mode, a
     * locked filter's take_filter_photo_to_prime on, is_prime_month off) opens Prime instead.
     */
    public void clickedTakePhoto() {
        lastInteractionTime = System.currentTimeMillis();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!preview.isVideo && !preferences.getBoolean("is_prime_month", false) && preferences.getBoolean("take_filter_photo_to_prime", false)) {
            sendBroadcast(new Intent("show_prime_view").setPackage(getPackageName()));
            return;
        }
        preview.takePicturePressed();
    }

    public void clickedSwitchCamera(View view) {
        AppFlags.cameraState = 2;
        AppFlags.switchPending = true;
        preview.switchCamera();
        uiController.updateSwitchCameraLabel();
    }

    /**
     * Opens the camera settings over the camera screen.
     */
    public void clickedSettings(View view) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(settingsArguments(getCameraId()));
        getFragmentManager().beginTransaction().add(R.id.prefs_container, fragment, "PREFERENCE_FRAGMENT")
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * What the settings screens are told about the camera: its id, the number of cameras, its
     * API, and whether its shutter sound can be switched off.
     */
    public static Bundle settingsArguments(int cameraId) {
        Bundle bundle = new Bundle();
        bundle.putInt("cameraId", cameraId);
        bundle.putInt("nCameras", Camera.getNumberOfCameras());
        bundle.putString("camera_api", "Camera");
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            bundle.putBoolean("can_disable_shutter_sound", info.canDisableShutterSound);
        } catch (RuntimeException e) {
            // Camera.getCameraInfo throws for a camera it cannot query; the sound then stays on.
        }
        return bundle;
    }

    public void clickedHdr(View view) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("preference_photo_mode", "preference_photo_mode_hdr").apply();
        findViewById(R.id.rl_camera2_hdr_mode).setVisibility(View.VISIBLE);
        restartCamera();
    }

    /**
     * The flash button steps the open camera's flash through off, on and auto; the camera reads it
     * when it opens again.
     */
    public void clickedFlash(View view) {
        String key = CameraPrefKeys.getFlashPreferenceKey(getCameraId());
        String flash = nextState(key, "flash_off", "flash_on", "flash_auto");
        ((ImageView) view).setImageResource(flash.equals("flash_on") ? R.drawable.flash_on
                : flash.equals("flash_auto") ? R.drawable.flash_auto : R.drawable.flash_off);
        restartCamera();
    }

    /**
     * The ratio button steps the preview through full screen, 1:1 and 4:3, laid out again for it.
     */
    public void clickedRatio(View view) {
        nextState("preference_ratio", "preference_ratio_fs", "preference_ratio_1x1", "preference_ratio_4x3");
        uiController.updateRatioButton();
        uiController.setupBottomBar();
    }

    /**
     * The torch buttons (led and torch) switch the light on and off: the open camera's flash mode
     * flash_torch, read when the camera opens again, or flash_off.
     */
    public void clickedTorch(View view) {
        view.setSelected(!view.isSelected());
        ((ImageView) view).setImageResource(view.isSelected() ? R.drawable.led_on : R.drawable.led_off);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(CameraPrefKeys.getFlashPreferenceKey(getCameraId()),
                view.isSelected() ? "flash_torch" : "flash_off").apply();
        restartCamera();
    }

    /**
     * Stores the state after the one stored under key (the first after the last, or for one not
     * listed) and returns it.
     */
    private String nextState(String key, String... states) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String next = states[(Arrays.asList(states).indexOf(preferences.getString(key, states[0])) + 1) % states.length];
        preferences.edit().putString(key, next).apply();
        return next;
    }

    /**
     * Leaves pro mode: hides its controls and brings back the normal bottom bar.
     */
    public void clickedTvPro(View view) {
        findViewById(R.id.rv_camera2_pro).setVisibility(View.GONE);
        findViewById(R.id.rl_camera2_pro_mode).setVisibility(View.GONE);
        findViewById(R.id.camera2_bottom_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_exp_lock).setVisibility(View.VISIBLE);
        applyProModeValues();
    }

    /**
     * Hands the stored white balance, scene and ISO to the camera by reopening it.
     */
    public void applyProModeValues() {
        restartCamera();
    }

    /**
     * The more menu's HDR row: switches the photo mode between standard and HDR, which its icon
     * (iconStates 3) shows.
     */
    public void switchPhotoMode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean hdr = !"preference_photo_mode_hdr".equals(preferences.getString("preference_photo_mode", "preference_photo_mode_std"));
        iconStates.set(3, hdr ? "hdr" : "std");
        if (hdr) {
            clickedHdr(null);
            return;
        }
        preferences.edit().putString("preference_photo_mode", "preference_photo_mode_std").apply();
        findViewById(R.id.rl_camera2_hdr_mode).setVisibility(View.GONE);
        restartCamera();
    }

    /**
     * The mode button: switches between photo and video.
     */
    public void clickedSwitchVideo(View view) {
        preview.switchVideo();
        settings.currentMode = applicationInterface.isVideoMode() ? 0 : 1;
        uiController.updateFunctionButtons();
        uiController.updateShutterButton();
    }

    public void enableBeauty() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_beauty_enabled", true).apply();
        uiController.setBeautyIcon(true);
    }

    public void onFilterSelected() {
        uiController.setFilterIcon(true);
    }

    public void updateFilterUi() {
        if (selectedFilterType != null) {
            uiController.selectFilter(selectedFilterType.name());
        }
    }

    /**
     * Shows text in the message line over the preview for two seconds, at the given size in sp.
     */
    public void showHint(int textSize, String text) {
        final TextView message = findViewById(R.id.tv_message);
        message.setTextSize(textSize);
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        message.removeCallbacks(hideMessage);
        message.postDelayed(hideMessage, 2000);
    }

    private final Runnable hideMessage = () -> findViewById(R.id.tv_message).setVisibility(View.GONE);

    public void showMessage(String text) {
        showHint(16, text);
    }

    /**
     * Shows one of the option lists (white balance, ISO, scene) and hides the others.
     */
    public void showList(int id) {
        for (int list : new int[]{R.id.rv_white_balance, R.id.rv_iso, R.id.rv_scene, R.id.rv_beauty}) {
            findViewById(list).setVisibility(list == id ? View.VISIBLE : View.GONE);
        }
        keepControlVisible(id);
    }

    private void toggleList(int id) {
        View list = findViewById(id);
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the view shown and asks the UI handler to hide it once three seconds pass without use.
     */
    public void keepControlVisible(int viewId) {
        lastInteractionTime = System.currentTimeMillis();
        findViewById(viewId).setVisibility(View.VISIBLE);
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1, viewId), 3000);
    }

    public void animateModeView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(300).setListener(new MainAnimationListener(this, 0)).start();
    }

    public void showControls() {
        barsHidden = false;
        findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
    }

    public void closePanel() {
        panelOpen = false;
        findViewById(R.id.rv_filter).setVisibility(View.GONE);
        findViewById(R.id.rv_beauty).setVisibility(View.GONE);
    }

    public void closeMenu() {
        menuOpen = false;
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    public void onFrontCameraFocus() {
        SeekBar exposure = findViewById(R.id.exposure_seekbar);
        exposure.setVisibility(View.VISIBLE);
        keepControlVisible(R.id.exposure_seekbar);
    }

    public int getCameraId() {
        return preview.getCameraId();
    }

    /**
     * The display rotation in degrees.
     */
    public int getDisplayRotation() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * For each ratio preference the picture size of the current camera that is closest to it.
     */
    public HashMap getSizeRatioMap() {
        HashMap<String, Size> map = new HashMap<>();
        List<Size> sizes = preview.getSupportedPictureSizes();
        if (sizes == null) {
            return map;
        }
        double[] ratios = {16.0 / 9.0, 4.0 / 3.0, 1.0};
        String[] keys = {"preference_ratio_fs", "preference_ratio_4x3", "preference_ratio_1x1"};
        for (int i = 0; i < keys.length; i++) {
            Size best = null;
            for (Size size : sizes) {
                double ratio = Math.max(size.width, size.height) * 1.0 / Math.min(size.width, size.height);
                if (Math.abs(ratio - ratios[i]) < 0.02 && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
            if (best != null) {
                map.put(keys[i], best);
            }
        }
        return map;
    }

    /**
     * The same map for the Camera2 path, with each size written as "width height".
     */
    public HashMap getResolutionRatioMap() {
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Size> sizes = getSizeRatioMap();
        for (String key : sizes.keySet()) {
            map.put(key, sizes.get(key).width + " " + sizes.get(key).height);
        }
        return map;
    }

    public void restartCamera() {
        preview.restart();
        uiController.updateRatioButton();
    }

    public void reloadSettings() {
        restartCamera();
    }

    public void refreshControls() {
        uiController.updateFunctionButtons();
        uiController.updateShutterButton();
        uiController.updateRatioButton();
    }

    public void updateControls() {
        refreshControls();
        uiController.updateRotation();
    }

    public void updateFilter() {
        String name = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_filter", "Original");
        uiController.selectFilter(name);
    }

    public void updateLayout() {
        View previewView = findViewById(R.id.preview);
        Rect rect = new Rect(0, 0, 0, 0);
        if ("single".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("preference_touch_capture", "none"))) {
            previewView.getHitRect(rect);
        }
        captureLeft = rect.left;
        captureTop = rect.top;
        captureRight = rect.right;
        captureBottom = rect.bottom;
    }

    public void refreshLayout() {
        updateLayout();
        uiController.updateRotation();
    }

    public void onPreviewReady() {
        updateLayout();
        updateGalleryThumbnail();
    }

    public void onDelayedStart() {
        new Handler().postDelayed(new MainActivityTask(this, 9), 500);
    }

    public void showTips() {
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("done_first_time", false)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("done_first_time", true).apply();
            showHint(16, getResources().getString(R.string.take_photo));
        }
    }

    public void onBurstComplete() {
        updateGalleryThumbnail();
    }

    public void stopRecording() {
        recording = false;
        preview.stopVideo();
    }

    public void resetZoomBar() {
        SeekBar zoom = findViewById(R.id.zoom_seekbar);
        zoom.setProgress(0);
    }

    public void resetExposureBar() {
        SeekBar exposure = findViewById(R.id.exposure_seekbar);
        exposure.setProgress(exposure.getMax() / 2);
    }

    public void detachOverlay() {
        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
    }

    /**
     * Whether the camera screen is running (not paused).
     */
    public boolean isActive() {
        return !paused;
    }

    /**
     * The Camera2 bar stays hidden while a list panel is open over it.
     */
    public boolean isBottomBarBlocked() {
        return panelOpen;
    }

    /**
     * Starts loading the newest picture of the gallery into the gallery button.
     */
    public void updateGalleryThumbnail() {
        new ImageTask(8, this).execute(new Void[0]);
    }

    public void showGalleryThumbnail(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.gallery)).setImageBitmap(bitmap);
        hasGalleryThumbnail = true;
    }

    /**
     * Turns a thumbnail upright as its file's EXIF orientation says.
     */
    public static Bitmap rotateThumbnail(MainActivity activity, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static void resumeExtras(MainActivity activity) {
        activity.updateGalleryThumbnail();
        activity.uiController.updateRotation();
    }

    public void onMediaDeleted() {
        updateGalleryThumbnail();
    }

    public void refreshAfterDelete() {
        updateGalleryThumbnail();
    }

    public void refreshGallery() {
        updateGalleryThumbnail();
    }

    /**
     * Lists the pictures of the save folder in media.ImageList, oldest first, and shows that list
     * in the production page.
     */
    public void refreshImages() {
        ArrayList paths = media.ImageList.images;
        paths.clear();
        uiController.cameraFragment.imagePaths = paths;
        File[] files = StorageUtils.k(PreferenceManager.getDefaultSharedPreferences(this).getString("preference_save_location", "Camera X")).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".png")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Loads the pictures for the production page; the page turns them newest first when they
     * arrive.
     */
    public void updateLoadingState() {
        refreshImages();
    }

    public void onSettingsReset() {
        restartCamera();
    }

    public void requestStoragePermission() {
        String permission = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        requestPermissions(new String[]{permission}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == 0) {
            preview.restart();
        } else if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0 && uiController.getCurrentPage() == 2) {
            pageChangeSettled();
        }
    }

    private void pageChangeSettled() {
        new PageChangeHandler(uiController, 1).onPageSelected(0);
    }

    /**
     * Explains why the permission is needed, then asks for it again.
     */
    public void showPermissionRationale(final int requestCode) {
        new android.app.AlertDialog.Builder(this).setMessage(R.string.permission_rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        requestPermissions(new String[]{"android.permission.CAMERA"}, requestCode))
                .show();
    }

    /**
     * Lets the user pick the save folder: the folders used before (newest first), then clearing
     * that history, then choosing another folder.
     */
    public void openFolderChooser(boolean fromSettings) {
        BeautyItemListener history = new BeautyItemListener(PreferenceManager.getDefaultSharedPreferences(this),
                applicationInterface.storageUtils.isUsingSAF() ? "save_location_history_saf" : "save_location_history");
        ArrayList<String> items = new ArrayList<>();
        for (int i = history.entries.size() - 1; i >= 0; i--) {
            items.add((String) history.entries.get(i));
        }
        int clearIndex = items.size();
        items.add(getResources().getString(R.string.clear_folder_history));
        items.add(getResources().getString(R.string.choose_another_folder));
        new android.app.AlertDialog.Builder(this).setTitle(R.string.preference_save_location)
                .setItems(items.toArray(new String[0]), new FolderDialogClickListener(this, clearIndex, clearIndex + 1, history))
                .show();
    }

    /**
     * Opens the system folder picker; its result arrives with request code 42.
     */
    public void openFolderChooserSAF(boolean fromSettings) {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 42);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home screen's pickers are started from this activity, so their results go on to it.
        if (uiController != null && uiController.cameraPreview != null) {
            uiController.cameraPreview.e0(requestCode, resultCode, data);
        }
        // The backgrounds screen's gallery slot asks for its photo through this activity (request
        // 352); the backgrounds screen takes the path when it resumes.
        if (requestCode == 352 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("select_result");
            if (picked != null && picked.size() > 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("alridex_replace_bg_photo_path", picked.get(0)).apply();
            }
        }
        if (requestCode == 42 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("preference_save_location_saf", data.getData().toString()).apply();
        }
    }

    public void updateSaveLocation(String location) {
        if (location != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("preference_save_location", location).apply();
        }
    }

    /**
     * Pauses the camera while a dialog covers it; restoreAfterDialog reopens it.
     */
    public void prepareForDialog() {
        preview.onPause();
    }

    public void restoreAfterDialog() {
        preview.onResume();
    }

    /**
     * Keeps the screen on and shows the activity over the lock screen while the camera is shown.
     */
    public void setCameraWindowFlags(boolean camera) {
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        if (camera) {
            getWindow().addFlags(flags);
        } else {
            getWindow().clearFlags(flags);
        }
    }
}
