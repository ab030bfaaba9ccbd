/*
 * These Robolectric tests drive the camera page the way a user would. Before each test the setup
 * registers a back and a front camera, adds an accelerometer, launches the program and taps
 * through the splash screen, keeping the MainActivity that ends up on top. Each test then taps
 * views by their id names through DeviceHost. Where a shot is taken, the test completes the
 * camera's autofocus with ShadowCamera and settles the main looper before it reads the results.
 * The results checked are saved preferences, drawable resource ids, JPEG files in the DCIM "Camera
 * X" folder, MediaStore rows and the state of the current Camera object.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.host.DeviceCamera;
import com.camera.x.host.DeviceHost;
import com.ss.camera.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

/**
 * The camera jobs of the camera screen, from the program's start: the splash's first button opens
 * the camera page over Robolectric's device camera (ShadowCamera, given a back and a front camera),
 * whose pictures are real JPEGs of its picture size (DeviceCamera).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = DeviceCamera.class)
public class CameraJobsTest {
    /**
     * A new DeviceHost is built for each test in openCamera. Its app field supplies the
     * application context that the sensor setup and the file checks use.
     */
    private DeviceHost device;
    /**
     * This is whatever activity is on top after the splash tap; the cast fails if that is not the
     * camera screen.
     */
    private MainActivity main;

    @Before
    public void openCamera() {
        // The camera infos must be registered before launch, because the program looks up cameras
        // by these ids: 0 is the back camera and 1 is the front one, matching the getCameraId
        // values the tests assert.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Both cameras allow the shutter sound to be disabled; without this, the shutter-sound
        // test could not see the sound turned off on the front camera.
        back.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        front.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(1, front);
        // A device's camera also tells its JPEG quality and lens, which ShadowCamera leaves out.
        for (int id = 0; id < 2; id++) {
            // Each camera is released right after its parameters are set, so that the program can
            // open it again once it launches.
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("jpeg-quality", 95);
            parameters.set("horizontal-view-angle", "60.0");
            parameters.set("vertical-view-angle", "45.0");
            parameters.set("focal-length", "4.0");
            camera.release();
        }
        device = new DeviceHost(new File("target/screens-camera"));
        // The device's accelerometer, which tells how it is held.
        shadowOf((SensorManager) device.app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        device.launch();
        device.tap("splash_start");
        main = (MainActivity) device.top();
    }

    private Camera camera() {
        // Switching cameras replaces the Camera held by the controller, so tests call this after
        // each action instead of keeping the first instance.
        return ((camera.control.CameraController) main.preview.cameraController).camera;
    }

    @Test
    public void theCameraPageOpensTheCameraAndStartsItsPreview() {
        // Page 1 of the pager is the camera page that the splash button opens.
        assertEquals(1, main.pager.getCurrentItem());
        assertNotNull(main.preview.cameraController);
        assertEquals(0, main.getCameraId());
        assertTrue(shadowOf(camera()).isPreviewing());
        // The back camera is mounted at 90 degrees; the preview is turned upright for the display.
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
    }

    @Test
    public void choosingAFilterAppliesItAndStoresItsName() {
        device.tap("filter");
        RecyclerView list = main.findViewById(com.camera.x.R.id.rv_filter);
        assertTrue(list.isShown());
        // The list is already laid out once it is shown, so the holder at position 2 exists. Its
        // name is then looked up through the same index, filters[2].
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        device.settle();
        // The message view and the stored preference must both hold this resolved string, not the
        // filter object.
        String name = main.getString(app.support.FilterUtils.getNameResId(main.uiController.filters[2]));
        assertEquals(name, ((android.widget.TextView) main.findViewById(com.camera.x.R.id.tv_message)).getText().toString());
        assertEquals(name, PreferenceManager.getDefaultSharedPreferences(main).getString("preference_filter", null));
    }

    @Test
    public void theModeButtonSwitchesBetweenPhotoAndVideo() {
        // The asserts fix the mode numbers: the first tap gives video with mode 0, and the second
        // gives photo with mode 1.
        device.tap("switch_video");
        assertTrue(main.preview.isVideo);
        assertEquals(0, main.settings.getCurrentMode());
        device.tap("switch_video");
        assertFalse(main.preview.isVideo);
        assertEquals(1, main.settings.getCurrentMode());
    }

    @Test
    public void theShutterSavesThePhotoIntoTheSaveFolder() {
        device.tap("take_photo");
        // The camera's focus mode is "auto": it focuses first, and the device reports success.
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X");
        // Only files named IMG_, an eight-digit stamp, an underscore, a six-digit stamp and .jpg
        // are counted, so any other files in the folder are ignored.
        File[] saved = folder.listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The saved file is the camera's picture: a JPEG of the picture size the camera was given.
        Camera.Size size = camera().getParameters().getPictureSize();
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(photo);
        assertEquals(size.width, photo.getWidth());
        assertEquals(size.height, photo.getHeight());
        assertEquals(saved[0], main.applicationInterface.lastSavedFile);
        try (Cursor row = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.MIME_TYPE}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{saved[0].getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            // The MediaStore row is looked up by the file's absolute path, and its MIME type is
            // expected to be exactly "image/jpg".
            assertEquals("image/jpg", row.getString(0));
        }
        // The preview is running again after the shot.
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void aPhotoTakenWithTheDeviceTurnedSidewaysIsTurnedForTheBackCamera() {
        // The device is turned a quarter turn clockwise: gravity lies along the accelerometer's -x.
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{-9.81f, 0f, 0f}).build());
        // The orientation event is sent before the shutter tap, so this shot is taken with the
        // sideways reading already in place.
        device.tap("take_photo");
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        // The back camera is mounted at 90 degrees, so the photo is taken with a rotation of 180.
        assertEquals(180, camera().getParameters().getInt("rotation"));
    }

    @Test
    public void theMoreMenusTimerDelaysTheShotByItsSeconds() {
        // One tap on Timer moves it from off to 3 s.
        tapMoreRow(3);
        // The timer is stored as a string of seconds.
        assertEquals("3", preference("preference_timer"));
        // The menu is closed before the shutter is tapped.
        main.popupDialog.cancel();
        device.tap("take_photo");
        // With a 3 s timer, nothing is focused at the moment of the tap. The focus request appears
        // only after the main looper's clock has moved on by exactly those 3 seconds.
        assertFalse(shadowOf(camera()).hasRequestedAutoFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        assertTrue(main.applicationInterface.lastSavedFile.isFile());
    }

    @Test
    public void theMoreMenusHdrRowSwitchesThePhotoModeNotToVideo() {
        // HDR is row 4 of the more menu. Tapping it a second time sets the mode back to std, so
        // the row works as a toggle.
        RecyclerView modes = tapMoreRow(4);
        assertEquals("preference_photo_mode_hdr", preference("preference_photo_mode"));
        assertEquals(com.camera.x.R.drawable.hdr_on, iconOf(((app.camera.adapter.ListItemViewHolder) modes.findViewHolderForAdapterPosition(4)).iconView));
        assertFalse(main.preview.isVideo);
        tapMoreRow(4);
        assertEquals("preference_photo_mode_std", preference("preference_photo_mode"));
    }

    @Test
    public void theMoreMenuOpensAgainAfterItIsClosed() {
        // The menu is opened, cancelled and opened again; the second tap must show the dialog once
        // more.
        device.tap("more");
        main.popupDialog.cancel();
        device.settle();
        device.tap("more");
        assertTrue(main.popupDialog.isShowing());
    }

    @Test
    public void theFlashRatioAndTorchButtonsStepThroughTheirStates() {
        // The flash preference key depends on the camera id, and 0 is the back camera.
        String flashKey = app.core.CameraPrefKeys.getFlashPreferenceKey(0);
        String[] ratio = {"preference_ratio_1x1", "preference_ratio_4x3", "preference_ratio_fs"};
        int[] ratioIcons = {com.camera.x.R.drawable.ic_top_11, com.camera.x.R.drawable.ic_top_34, com.camera.x.R.drawable.ic_top_full};
        String[] flash = {"flash_on", "flash_auto", "flash_off"};
        int[] flashIcons = {com.camera.x.R.drawable.flash_on, com.camera.x.R.drawable.flash_auto, com.camera.x.R.drawable.flash_off};
        // In photo mode the top bar shows the ratio and the torch (led) buttons.
        for (int i = 0; i < 3; i++) {
            // Each tap moves the ratio one step: 1x1, then 4x3, then full screen. The preference
            // and the button's icon change together.
            device.tap("ratio");
            assertEquals(ratio[i], preference("preference_ratio"));
            assertEquals(ratioIcons[i], iconOf(device.shown("ratio")));
        }
        // The led button switches between torch and off; both states are stored under the same
        // flash key.
        device.tap("led");
        assertEquals(com.camera.x.R.drawable.led_on, iconOf(device.shown("led")));
        assertEquals("flash_torch", preference(flashKey));
        device.tap("led");
        assertEquals(com.camera.x.R.drawable.led_off, iconOf(device.shown("led")));
        assertEquals("flash_off", preference(flashKey));
        // In video mode the camera page shows the flash button.
        device.tap("switch_video");
        // After the switch to video, the test goes home and then back to the camera page, where
        // the flash button is shown; the following loop steps it through on, auto and off.
        device.tap("home");
        device.tap("camera_icon");
        for (int i = 0; i < 3; i++) {
            device.tap("flash");
            assertEquals(flash[i], preference(flashKey));
            assertEquals(flashIcons[i], iconOf(device.shown("flash")));
        }
    }

    @Test
    public void aBurstOfTwoKeepsBothShots() {
        // Row 2 is Burst, and one tap stores a burst of "2".
        tapMoreRow(2);
        assertEquals("2", preference("preference_burst_mode"));
        main.popupDialog.cancel();
        device.tap("take_photo");
        // A single autofocus callback is enough for the whole burst; both files must then exist
        // and decode.
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        java.util.List<File> saved = DeviceHost.savedImages("IMG_.*\\.jpg");
        assertEquals(2, saved.size());
        for (File shot : saved) assertNotNull(BitmapFactory.decodeFile(shot.getPath()));
    }

    @Test
    public void aLockedFiltersShutterOpensPrimeAndAFreeFiltersSavesThePhoto() {
        // Unpaid, item 20 is past the free filters: its shutter opens Prime, and nothing is taken.
        device.tap("filter");
        device.tapItem("rv_filter", 20);
        // The Camera is kept before Prime opens, so the absence of a focus request is checked on
        // the camera the shutter belonged to.
        Camera shown = camera();
        device.tap("take_photo");
        assertTrue(device.top() instanceof com.ss.camera.billing.PrimeActivity);
        assertFalse(shadowOf(shown).hasRequestedAutoFocus());
        // No file at this point proves the locked filter's shutter took nothing; the later count
        // of 1 comes only from free filter 2.
        assertEquals(0, DeviceHost.savedImages("IMG_.*\\.jpg").size());
        // Back leaves Prime and returns to the camera page, where the filter list is still open.
        device.tap("back");
        device.tapItem("rv_filter", 2);
        device.tap("take_photo");
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        assertEquals(1, DeviceHost.savedImages("IMG_.*\\.jpg").size());
    }

    /** Taps the more menu's row (Setting, Pro, Burst, Timer, HDR...), opening the menu when it is closed. */
    private RecyclerView tapMoreRow(int row) {
        // The menu is opened only when it does not exist or is hidden, so several calls in one
        // test, as in the HDR test, reuse the open menu.
        if (main.popupDialog == null || !main.popupDialog.isShowing()) device.tap("more");
        RecyclerView modes = main.uiController.moreView.findViewById(com.camera.x.R.id.rl_item);
        // After the click, settling lets the menu's handler store its preference before the caller
        // reads it.
        modes.findViewHolderForAdapterPosition(row).itemView.performClick();
        device.settle();
        return modes;
    }

    private String preference(String key) {
        // The result is null when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(main).getString(key, null);
    }

    private static int iconOf(View button) {
        // Icons are compared by the resource id each drawable was created from, which works for
        // the ImageView buttons these tests pass.
        return shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchingTheShutterSoundOffIsReadByTheNextCameraOpened() {
        // The shutter sound is enabled before the setting is changed.
        assertTrue(shadowOf(camera()).isShutterSoundEnabled());
        device.tap("settings");
        // The first row opens the camera settings screen; the second row toggles the shutter sound
        // inside it.
        clickRow("preference_camera");
        clickRow("preference_shutter_sound");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("preference_shutter_sound", true));
        // Two backs close the camera settings and then the settings themselves.
        device.tap("back");
        device.tap("back");
        // Switching opens the front camera, which must read the stored false when it is opened.
        device.tap("switch_camera");
        assertEquals(1, main.getCameraId());
        assertFalse(shadowOf(camera()).isShutterSoundEnabled());
    }

    /** Taps the row of the preference with that key on the settings list shown on top. */
    private void clickRow(String key) {
        Fragment top = null;
        // The last fragment in the manager's list is taken as the one on top.
        for (Fragment f : main.getFragmentManager().getFragments()) top = f;
        ListView list = top.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
                // A row view is built from the adapter so that performItemClick runs the
                // preference's own click handling.
                View row = adapter.getView(i, null, list);
                list.performItemClick(row, i, adapter.getItemId(i));
                device.settle();
                return;
            }
        }
        // If no preference on the list has this key, the test fails here instead of doing nothing.
        throw new IllegalArgumentException("no row " + key);
    }
}
