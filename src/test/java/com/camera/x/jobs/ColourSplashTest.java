package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.view.ColorSplashView;
import com.camera.x.host.DeviceHost;

import image.beauty.com.colordemo.SplashActivity;

import java.io.File;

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
        DeviceHost.writePicture(dir, "p0.png", b, 100);
        device = new DeviceHost(new File("target/screens-splash"));
        device.addPictures(dir);
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("is_prime_month", true).commit();
        device.openHome();
        device.tapItem("rv_home_btn", 5);
        device.tap(kind);
        device.pickFirst();
    }

    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 20 && Math.abs(Color.blue(c) - Color.green(c)) < 20;
    }

    @Test
    public void aPaintedColourSplashIsSaved() throws Exception {
        open("splash_paint_button");
        assertTrue(device.top() instanceof SplashMainActivity);
        ColorSplashView canvas = (ColorSplashView) device.shown("color_splash_view");
        // The colour comes back along a stroke at y = 30 of the 80 x 60 photo; a grey stroke takes part of it back.
        RectF r = canvas.drawRect;
        device.stroke(canvas, (r.left + r.width() * 0.1f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight(),
                (r.left + r.width() * 0.9f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight());
        device.tap("iv_gray");
        device.stroke(canvas, (r.left + r.width() * 0.7f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight(),
                (r.left + r.width() * 0.9f) / canvas.getWidth(), (r.top + r.height() * 0.5f) / canvas.getHeight());
        device.tap("iv_undo");
        device.tap("iv_redo");
        device.tap("iv_save");
        device.tapButton("Save");

        Bitmap photo = DeviceHost.savedPicture();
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
        View item = ((ViewGroup) device.shown("splash_list")).getChildAt(2);
        item.findViewById(com.camera.x.R.id.iv_item).performClick();
        device.settle();
        device.tap("iv_save");
        device.tapButton("Save");

        Bitmap photo = DeviceHost.savedPicture();
        assertEquals(80, photo.getWidth());
        assertEquals(60, photo.getHeight());
        assertTrue("grey outside the shape", grey(photo.getPixel(2, 2)) && grey(photo.getPixel(77, 57)));
        assertTrue("in colour inside it", !grey(photo.getPixel(40, 30)));
    }
}
