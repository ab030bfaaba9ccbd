package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.view.PaintBlurView;
import com.bramerel.blur.BlurActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.host.DeviceHost;

import image.beauty.com.colordemo.BlurPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 9: home -> blur -> mask blur or paint blur -> picker -> the blur screen; its tools, then save;
 * and the editor's tilt-shift blur screen.
 * The photo is red on the left and blue from x = 35 on; blur mixes the two near that edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** Opens the blur start screen with a subscriber's device (saving is a Prime tool) and picks kind's photo. */
    private void open(String kind) throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 0; y < 60; y++) for (int x = 35; x < 80; x++) b.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p0.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device = new DeviceHost(new File("target/screens-blur"));
        device.addPictures(dir);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("is_prime_month", true).commit();
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        tapItem("rv_home_btn", 4);
        device.tap(kind);
        tapItem("rv_image", 0);
        device.tap("confirm");
    }

    private void tapItem(String list, int index) {
        ((ViewGroup) shown(list)).getChildAt(index).performClick();
        device.settle();
    }

    private View shown(String idName) {
        int id = device.app.getResources().getIdentifier(idName, "id", device.app.getPackageName());
        View view = null;
        for (View root : device.rootViews()) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) view = found;
        }
        assertNotNull("no " + idName + " shown", view);
        return view;
    }

    /** A finger stroke across the view, from (x0, y0) to (x1, y1) as fractions of its size. */
    private void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 8; i++) {
            float f = i / 8f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * f) * w, (y0 + (y1 - y0) * f) * h, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        device.settle();
    }

    /** Drags the bar's thumb to fraction f of its width. */
    private void drag(String idName, float f) {
        SeekBar bar = (SeekBar) shown(idName);
        stroke(bar, 0.02f, 0.5f, f, 0.5f);
    }

    /** Taps the button with that text in the topmost window (the save dialog's button has no id). */
    private void tapButton(String text) {
        List<View> roots = device.rootViews();
        tapButton((ViewGroup) roots.get(roots.size() - 1), text);
        device.settle();
    }

    private void tapButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                tapButton((ViewGroup) v, text);
            }
        }
    }

    /** The one picture saved, in the camera folder where the program saves. */
    private static Bitmap savedPicture() {
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].isFile());
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(photo);
        return photo;
    }

    @Test
    public void maskBlurWithAShapeTheRadiusAndTheShadeIsSaved() throws Exception {
        open("mask_blur_button");
        assertTrue(device.top() instanceof BlurPhotoActivity);
        tapItem("blur_list", 2);
        drag("radius_seekbar", 0.8f);
        drag("shade_seekbar", 0.5f);
        stroke(shown("blur_view"), 0.5f, 0.5f, 0.6f, 0.55f);
        device.tap("iv_save");
        tapButton("Save");

        Bitmap photo = savedPicture();
        assertEquals(80, photo.getWidth());
        assertEquals(60, photo.getHeight());
        assertTrue("blurred outside the shape", Color.red(photo.getPixel(40, 2)) > 60);
        assertTrue("sharp inside it", Color.red(photo.getPixel(40, 30)) < 30);
    }

    @Test
    public void paintBlurWithFingerAndMosaicSquaresIsSaved() throws Exception {
        open("paint_blur_button");
        assertTrue(device.top() instanceof BlurMainActivity);
        PaintBlurView canvas = (PaintBlurView) shown("paint_blur_view");
        drag("brush_size_seekbar", 0.98f);
        // In the photo's own pixels (80 x 60): a finger stroke along y = 30, then mosaic squares below.
        RectF r = canvas.imageRect;
        stroke(canvas, (r.left + r.width() * 0.1f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight(),
                (r.left + r.width() * 0.9f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight());
        device.tap("more_layout");
        device.tap("cb_mosaic");
        device.tap("cb_square");
        stroke(canvas, (r.left + r.width() * 0.3f) / canvas.getWidth(), (r.top + r.height() * 0.75f) / canvas.getHeight(),
                (r.left + r.width() * 0.7f) / canvas.getWidth(), (r.top + r.height() * 0.95f) / canvas.getHeight());
        device.tap("iv_undo");
        device.tap("iv_redo");
        device.tap("iv_save");
        tapButton("Save");

        Bitmap photo = savedPicture();
        assertEquals(80, photo.getWidth());
        assertEquals(60, photo.getHeight());
        assertTrue("blurred along the stroke", Color.red(photo.getPixel(37, 30)) > 60);
        assertTrue("sharp away from it", Color.red(photo.getPixel(37, 5)) < 30);
    }

    @Test
    public void theEditorsTiltShiftBlurIsSaved() throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 0; y < 60; y++) for (int x = 35; x < 80; x++) b.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p0.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device = new DeviceHost(new File("target/screens-blur"));
        device.addPictures(dir);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("is_prime_month", true).commit();
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        tapItem("rv_home_btn", 0);
        tapItem("rv_image", 0);
        device.tap("confirm");
        android.app.Activity editor = device.top();
        device.tap("btn_tiltshift");
        assertTrue(device.top() instanceof BlurActivity);
        device.tap("tool_tilt_shift");
        drag("seekbar2", 0.8f);
        device.tap("iv_save");

        assertTrue("back in the editor", device.top() == editor);
        File saved = new File(device.app.getFilesDir(), "blur.jpg");
        assertTrue(saved.isFile());
        // The editor takes the blurred picture as its own.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(((EditImageActivity) editor).mainBitmap));
    }
}
