package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.hardware.Camera;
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
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera jobs of the camera screen, from the program's start: the splash's first button opens
 * the camera page over Robolectric's device camera (ShadowCamera, given a back and a front camera),
 * whose pictures are real JPEGs of its picture size (DeviceCamera).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = DeviceCamera.class)
public class CameraJobsTest {
    private DeviceHost device;
    private MainActivity main;

    @Before
    public void openCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        back.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        front.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(1, front);
        // A device's camera also tells its JPEG quality and lens, which ShadowCamera leaves out.
        for (int id = 0; id < 2; id++) {
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("jpeg-quality", 95);
            parameters.set("horizontal-view-angle", "60.0");
            parameters.set("vertical-view-angle", "45.0");
            parameters.set("focal-length", "4.0");
            camera.release();
        }
        device = new DeviceHost(new File("target/screens-camera"));
        device.launch();
        device.tap("splash_start");
        main = (MainActivity) device.top();
    }

    private Camera camera() {
        return ((camera.control.CameraController) main.preview.cameraController).camera;
    }

    @Test
    public void theCameraPageOpensTheCameraAndStartsItsPreview() {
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
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        device.settle();
        String name = main.getString(app.support.FilterUtils.getNameResId(main.uiController.filters[2]));
        assertEquals(name, ((android.widget.TextView) main.findViewById(com.camera.x.R.id.tv_message)).getText().toString());
        assertEquals(name, PreferenceManager.getDefaultSharedPreferences(main).getString("preference_filter", null));
    }

    @Test
    public void theModeButtonSwitchesBetweenPhotoAndVideo() {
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
            assertEquals("image/jpg", row.getString(0));
        }
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void theMoreMenusTimerDelaysTheShotByItsSeconds() {
        device.tap("more");
        assertTrue(main.popupDialog.isShowing());
        RecyclerView modes = main.uiController.moreView.findViewById(com.camera.x.R.id.rl_item);
        // The rows are Setting, Pro, Burst, Timer...: one tap on Timer moves it from off to 3 s.
        modes.findViewHolderForAdapterPosition(3).itemView.performClick();
        device.settle();
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(main).getString("preference_timer", null));
        main.popupDialog.cancel();
        device.tap("take_photo");
        assertFalse(shadowOf(camera()).hasRequestedAutoFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());
        shadowOf(camera()).invokeAutoFocusCallback(true, camera());
        device.settle();
        assertTrue(main.applicationInterface.lastSavedFile.isFile());
    }

    @Test
    public void switchingTheShutterSoundOffIsReadByTheNextCameraOpened() {
        assertTrue(shadowOf(camera()).isShutterSoundEnabled());
        device.tap("settings");
        clickRow("preference_camera");
        clickRow("preference_shutter_sound");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("preference_shutter_sound", true));
        device.tap("back");
        device.tap("back");
        device.tap("switch_camera");
        assertEquals(1, main.getCameraId());
        assertFalse(shadowOf(camera()).isShutterSoundEnabled());
    }

    /** Taps the row of the preference with that key on the settings list shown on top. */
    private void clickRow(String key) {
        Fragment top = null;
        for (Fragment f : main.getFragmentManager().getFragments()) top = f;
        ListView list = top.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
                View row = adapter.getView(i, null, list);
                list.performItemClick(row, i, adapter.getItemId(i));
                device.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + key);
    }
}
