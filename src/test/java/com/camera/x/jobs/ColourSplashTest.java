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

import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.view.ColorSplashView;
import com.camera.x.host.DeviceHost;

import image.beauty.com.colordemo.SplashActivity;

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
 * Issue 9: home -> splash -> paint splash or mask splash -> picker -> the splash screen; its tools,
 * then save. The photo is red on the left and blue from x = 35 on; splash greys what it leaves out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourSplashTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** Opens the splash start screen with a subscriber's device (saving is a Prime tool) and picks kind's photo. */
    private void open(String kind) throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 0; y < 60; y++) for (int x = 35; x < 80; x++) b.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p0.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device = new DeviceHost(new File("target/screens-splash"));
        device.addPictures(dir);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("is_prime_month", true).commit();
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        tapItem("rv_home_btn", 5);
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

    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 20 && Math.abs(Color.blue(c) - Color.green(c)) < 20;
    }

    @Test
    public void aPaintedColourSplashIsSaved() throws Exception {
        open("splash_paint_button");
        assertTrue(device.top() instanceof SplashMainActivity);
        ColorSplashView canvas = (ColorSplashView) shown("color_splash_view");
        // The colour comes back along a stroke at y = 30 of the 80 x 60 photo; a grey stroke takes part of it back.
        RectF r = canvas.drawRect;
        stroke(canvas, (r.left + r.width() * 0.1f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight(),
                (r.left + r.width() * 0.9f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight());
        device.tap("iv_gray");
        stroke(canvas, (r.left + r.width() * 0.7f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight(),
                (r.left + r.width() * 0.9f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight());
        device.tap("iv_undo");
        device.tap("iv_redo");
        device.tap("iv_save");
        tapButton("Save");

        Bitmap photo = savedPicture();
        assertEquals(80, photo.getWidth());
        assertEquals(60, photo.getHeight());
        int red = photo.getPixel(15, 30), blue = photo.getPixel(45, 30);
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.blue(red) < 60);
        assertTrue(Integer.toHexString(blue), Color.blue(blue) > 200 && Color.red(blue) < 60);
        assertTrue("greyed again", grey(photo.getPixel(65, 30)));
        assertTrue("grey off the strokes", grey(photo.getPixel(15, 5)) && grey(photo.getPixel(45, 55)));
    }

    @Test
    public void aShapeColourSplashIsSaved() throws Exception {
        open("splash_mask_button");
        assertTrue(device.top() instanceof SplashActivity);
        View item = ((ViewGroup) shown("splash_list")).getChildAt(2);
        item.findViewById(com.camera.x.R.id.iv_item).performClick();
        device.settle();
        device.tap("iv_save");
        tapButton("Save");

        Bitmap photo = savedPicture();
        assertEquals(80, photo.getWidth());
        assertEquals(60, photo.getHeight());
        assertTrue("grey outside the shape", grey(photo.getPixel(2, 2)) && grey(photo.getPixel(77, 57)));
        assertTrue("in colour inside it", !grey(photo.getPixel(40, 30)));
    }
}
