/*
 * Receives broadcasts for the main camera screen and turns each action string into work on that
 * screen. That work includes re-saving the picture resolution after a camera switch, reloading
 * sticker data, pressing the shutter, opening the prime, feedback and other screens, starting face
 * detection on a worker thread, and changing the shutter button's icon. The receiver holds the
 * activity and a mode, both fixed at construction. Mode 0 handles the full action set, and any
 * other mode answers only "pip_prime". Branches read and write the activity's fields directly, so
 * its preview, UI controller and billing manager must exist before a broadcast that uses them
 * arrives.
 */
package app.camera.listeners2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.dramenia.FeedbackMainActivity;
import com.ss.camera.MainActivity;
import com.ss.camera.billing.PrimeActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ActivityLauncher;
import app.core.AppFlags;
import app.core.CameraPrefKeys;
import app.window.ToastUtils;
import app.camera.ui2.CameraUiController;
import app.camera.adapter.StickerDownloader;
import camera.control.Size;

public final class MainActionReceiver extends BroadcastReceiver {
    /**
     * Picks the dispatch table in onReceive: 0 for the full action list, and any other value for
     * the "pip_prime" request alone.
     */
    public final int mode;

    public final MainActivity activity;

    public MainActionReceiver(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context cnt, Intent intent) {
        // Mode 0 compares against action constants one by one, and the first match wins. An action
        // that matches nothing in the chain does nothing.
        switch (mode) {
            case 0: {
                String action = intent.getAction();
                // After a camera switch, the saved ratio preference is mapped onto the new
                // camera's own resolution list. The size stored for that camera id then has to
                // come from the new camera's list.
                if ("switch_camera_finished".equals(action)) {
                    MainActivity mainActivity = this.activity;
                    float exposure = MainActivity.minExposure;
                    mainActivity.resetZoomBar();
                    mainActivity.resetExposureBar();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity);
                    boolean usingCamera2 = mainActivity.preview.usingCamera2;
                    SharedPreferences.Editor editor;
                    // The two APIs keep different maps. Camera2 maps a ratio key to a ready
                    // resolution string, and the older API maps it to a Size object that is
                    // written out below as "width height".
                    if (usingCamera2) {
                        String ratio = prefs.getString("preference_ratio", "preference_ratio_fs");
                        editor = prefs.edit();
                        HashMap resolutions = mainActivity.getResolutionRatioMap();
                        // A missing Camera2 map ends the whole branch early, so the preview
                        // restart and UI refresh below are skipped too.
                        if (resolutions == null) {
                            return;
                        }

                        String resolution = (String) resolutions.get(ratio);
                        // If the new camera has no entry for the saved ratio, full screen is used,
                        // and the ratio preference is rewritten so later reads agree. For example,
                        // a saved ratio missing from the map becomes "preference_ratio_fs" both
                        // here and in preferences.
                        if (resolution == null) {
                            resolution = (String) resolutions.get("preference_ratio_fs");
                            editor.putString("preference_ratio", "preference_ratio_fs");
                            editor.apply();
                        }

                        // If even full screen has no entry, nothing is stored for this camera id,
                        // and the preview still restarts with whatever was stored before.
                        if (resolution != null) {
                            String key = CameraPrefKeys.camera2ResolutionKey(
                                    mainActivity.preview.getCameraId());
                            editor.putString(key, resolution);
                            editor.apply();
                        }
                    } else {
                        // The older-API map is used without a null check, so getSizeRatioMap must
                        // return a map on this path.
                        HashMap sizes = mainActivity.getSizeRatioMap();
                        String ratio = prefs.getString("preference_ratio", "preference_ratio_fs");
                        editor = prefs.edit();

                        Size size = (Size) sizes.get(ratio);
                        if (size == null) {
                            size = (Size) sizes.get("preference_ratio_fs");
                            editor.putString("preference_ratio", "preference_ratio_fs");
                            editor.apply();
                        }

                        if (size != null) {
                            // For example, a 1920x1080 size is stored as "1920 1080" under the
                            // per-camera resolution key.
                            String value = size.width + " " + size.height;
                            String key = CameraPrefKeys.resolutionKey(mainActivity.preview.getCameraId());
                            editor.putString(key, value);
                            editor.apply();
                        }
                    }

                    // The preview restarts so the size stored above takes effect. Afterwards
                    // AppFlags.refreshInPlace chooses between resetting and refreshing the
                    // controller in place and restarting the camera.
                    mainActivity.preview.restart();
                    if (AppFlags.refreshInPlace) {
                        mainActivity.uiController.reset();
                        mainActivity.uiController.refresh();
                    } else {
                        mainActivity.restartCamera();
                    }
                } else if ("all_download_successful".equals(action)) {
                    CameraUiController controller = this.activity.uiController;
                    StickerDownloader downloader = controller.filterAdapter;
                    // filterAdapter can still be null when this broadcast arrives. Reload comes
                    // first so refresh redraws the newly downloaded data.
                    if (downloader != null) {
                        downloader.reload();
                        controller.filterAdapter.refresh();
                    }
                } else if ("take_photo_when_focus_succee".equals(action)) {
                    // Simulates a tap on the shutter, so the capture goes through the same click
                    // handler as a user press.
                    this.activity.findViewById(R.id.take_photo).performClick();
                } else {
                    ArrayList facePoints;
                    Intent launchIntent;
                    if ("back_to_camera_view".equals(action)) {
                        this.activity.uiController.switchPage(1);
                    } else if ("show_filter_rewarded_video_ad".equals(action)) {
                        float exposure = MainActivity.minExposure;

                    } else if ("show_prime_view".equals(action)) {
                        // The two prime branches differ only in the "prime_standard_tab" extra:
                        // true for "show_prime_view" and false for "show_ai_prime_view". Both add
                        // FLAG_ACTIVITY_NEW_TASK and the activity_in transition.
                        launchIntent = new Intent(this.activity, PrimeActivity.class);
                        launchIntent.putExtra("prime_standard_tab", true);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity host = this.activity;
                        host.startActivity(launchIntent);
                        host.overridePendingTransition(R.anim.activity_in, 0);
                    } else if ("show_ai_prime_view".equals(action)) {
                        launchIntent = new Intent(this.activity, PrimeActivity.class);
                        launchIntent.putExtra("prime_standard_tab", false);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity host = this.activity;
                        host.startActivity(launchIntent);
                        host.overridePendingTransition(R.anim.activity_in, 0);
                    } else if ("beauty_function_face_detect_points".equals(action)) {
                        // A file path starts FaceDetectionTask on a new thread. With no path, or
                        // on any Exception or Error while reading the extras, an empty point list
                        // is published and ConfigUtils.faceDetectDone is set. As a result, every
                        // path that does not start the thread still marks detection as done.
                        try {
                            String filePath = intent.getStringExtra("beauty_face_detect_file_path");
                            // Missing float extras default to 0, so an intent that carries only
                            // the path passes a 0x0 image at the origin.
                            float imageWidth = intent.getFloatExtra("beauty_face_detect_image_width", 0.0F);
                            float imageHeight = intent.getFloatExtra("beauty_face_detect_image_height", 0.0F);
                            float imageLeft = intent.getFloatExtra("beauty_face_detect_image_left", 0.0F);
                            float imageTop = intent.getFloatExtra("beauty_face_detect_image_top", 0.0F);
                            if (filePath != null) {
                                new Thread(new FaceDetectionTask(this, filePath, imageWidth, imageHeight, imageLeft, imageTop)).start();
                            } else {
                                facePoints = new ArrayList<>();
                                facePoints.clear();
                                BeautyActivity.setFacePoints(facePoints);
                                ConfigUtils.faceDetectDone = true;
                            }
                        } catch (Exception e) {
                            facePoints = new ArrayList<>();
                            facePoints.clear();
                            BeautyActivity.setFacePoints(facePoints);
                            ConfigUtils.faceDetectDone = true;
                        } catch (Error error) {
                            ArrayList emptyPoints = new ArrayList<>();
                            emptyPoints.clear();
                            BeautyActivity.setFacePoints(emptyPoints);
                            ConfigUtils.faceDetectDone = true;
                        }
                    } else if (action.equals("update_takephoto_btn_state")) {
                        // Video mode always gets the video selector. In photo mode, the
                        // prime-styled selector is used only when "take_filter_photo_to_prime" is
                        // set and "is_prime_month" is not; otherwise the plain photo selector is
                        // used.
                        ImageButton takePhotoButton = this.activity.findViewById(R.id.take_photo);
                        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false)) {
                            if (this.activity.applicationInterface.isVideoMode()) {
                                takePhotoButton.setImageResource(R.drawable.take_video_selector);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.take_photo_selector);
                            }
                        } else if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("take_filter_photo_to_prime", false)) {
                            if (this.activity.applicationInterface.isVideoMode()) {
                                takePhotoButton.setImageResource(R.drawable.take_video_selector);
                            } else {
                                takePhotoButton.setImageResource(R.drawable.take_photo_prime_selector);
                            }
                        } else if (this.activity.applicationInterface.isVideoMode()) {
                            takePhotoButton.setImageResource(R.drawable.take_video_selector);
                        } else {
                            takePhotoButton.setImageResource(R.drawable.take_photo_selector);
                        }
                    } else if (action.equals("sticker_buy_1")) {
                        // Purchases go through billingManager.runWhenConnected with a product key
                        // and the "inapp" type. The two sticker actions differ only in the key.
                        this.activity.billingManager.runWhenConnected("camera_x_buy_key_1", "inapp");
                        String purchaseKey = ConfigUtils.purchaseKey;
                    } else if (action.equals("sticker_buy_2")) {
                        this.activity.billingManager.runWhenConnected("camera_x_buy_key_2", "inapp");
                        String purchaseKey = ConfigUtils.purchaseKey;
                    } else if (action.equals("enter_feedback")) {
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing feedback activity in the task
                        // is brought forward with the activities above it closed, instead of a
                        // second copy being stacked.
                        launchIntent = new Intent(this.activity, FeedbackMainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity host = this.activity;
                        host.startActivity(launchIntent);
                        host.overridePendingTransition(R.anim.activity_in, 0);
                    } else if (action.equals("receive_prime_failed")) {
                        ToastUtils.makeText(this.activity, "Billing is not available in your device", 1).show();
                    } else if (action.equals("alridex_replace_bg_photo")) {
                        android.app.Activity activity;
                        activity = this.activity;
                        // Hands off to ActivityLauncher with 352, then plays the same slide-in
                        // transition as the other launches.
                        ActivityLauncher.launch(activity, 352);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                }
                break; // end mode 0
            }

            default: {
                // Other modes check both the intent and its action for null before comparing. They
                // ignore everything except "pip_prime", which opens the standard prime tab in a
                // new task.
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null && action.equals("pip_prime")) {
                        android.content.Intent primeIntent = new android.content.Intent(this.activity, PrimeActivity.class);
                        primeIntent.putExtra("prime_standard_tab", true);
                        primeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        android.app.Activity host = this.activity;
                        host.startActivity(primeIntent);
                        host.overridePendingTransition(R.anim.activity_in, 0);
                    }

                }
                break;
            }
        }
    }

}
