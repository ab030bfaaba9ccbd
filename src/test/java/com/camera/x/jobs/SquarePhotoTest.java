package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.action.ColorPalette;

import com.camera.x.host.DeviceHost;
import com.picture.squarephoto.SquarePhotoActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home -> square -> picker -> SquarePhotoActivity, a background of each kind (the blurred
 * photo, a colour, a gradient, a texture), then save. The photo is red above and blue below, so
 * the band above it in the square shows the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquarePhotoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;
    private SquarePhotoActivity square;

    private void open() throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 24; y < 48; y++) for (int x = 0; x < 64; x++) b.setPixel(x, y, Color.BLUE);
        DeviceHost.writePicture(dir, "p0.png", b, 100);
        device = new DeviceHost(new File("target/screens-square"));
        device.addPictures(dir);
        device.openHome();
        device.tapItem("rv_home_btn", 3);
        device.pickFirst();
        square = (SquarePhotoActivity) device.top();
    }

    /** A background pack as its download leaves it: the pictures in its folder, the zip noted under its name. */
    private void downloaded(String pack, int color) throws Exception {
        File folder = new File(device.app.getExternalFilesDir(null), "PhotoEditor/Background/" + pack);
        folder.mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        DeviceHost.writePicture(folder, pack + "_01.png", b, 100);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString(pack, folder + ".zip").commit();
    }

    /** Taps the view idName inside the item at index of the list. */
    private void tapIn(String list, int index, String idName) {
        View item = ((ViewGroup) device.shown(list)).getChildAt(index);
        item.findViewById(device.app.getResources().getIdentifier(idName, "id", device.app.getPackageName())).performClick();
        device.settle();
    }

    /** Saves through the save dialog and returns the saved square. */
    private Bitmap save() {
        device.tap("iv_save");
        device.tapButton("Save");
        File saved = new File(square.savePath);
        assertTrue(saved.isFile());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X"),
                saved.getParentFile());
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(photo);
        assertEquals(photo.getWidth(), photo.getHeight());
        return photo;
    }

    /** The colour of the band above the photo, at the middle of the square. */
    private static int background(Bitmap square) {
        return square.getPixel(square.getWidth() / 2, 3);
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void aSquareOverTheBlurredPhotoIsSaved() throws Exception {
        open();
        device.tap("tab_color");
        tapIn("rv_color_list", 0, "color");
        device.tap("tab_blur");
        View bar = device.shown("seekbar_blur_touch_layout");
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() - 2, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() - 2, bar.getHeight() / 2f, 0));
        device.settle();

        int band = background(save());
        // The red top of the photo, blurred into its blue lower half (no white from the colour picked before).
        assertTrue(Integer.toHexString(band), Color.red(band) > 80 && Color.blue(band) > 40 && Color.green(band) < 40);
    }

    @Test
    public void aSquareOverAColourIsSaved() throws Exception {
        open();
        device.tap("tab_color");
        tapIn("rv_color_list", 3, "color");
        assertNear(Color.parseColor("#" + ColorPalette.palette[3]), background(save()));
    }

    @Test
    public void aSquareOverAGradientIsSaved() throws Exception {
        open();
        downloaded("bg_type_one_new", Color.GREEN);
        device.tap("tab_gradient");
        tapIn("rv_gradient_list", 0, "gradient");
        assertNear(Color.GREEN, background(save()));
    }

    @Test
    public void aSquareOverATextureIsSaved() throws Exception {
        open();
        downloaded("bg_type_four_new", Color.YELLOW);
        device.tap("tab_texture");
        tapIn("rv_texture_list", 0, "texture");
        assertNear(Color.YELLOW, background(save()));
    }
}
