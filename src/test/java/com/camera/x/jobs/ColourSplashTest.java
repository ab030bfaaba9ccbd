package com.camera.x.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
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
 * Home -> splash -> paint splash or mask splash -> picker -> the splash screen; its tools,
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
        device = new DeviceHost(new File("target/screens-splash"));
        device.openHomeWithRedAndBlue(tmp.newFolder("pics"));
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
        device.stroke(canvas, canvas.drawRect, 0.1f, 0.5f, 0.9f, 0.5f);
        device.tap("iv_gray");
        device.stroke(canvas, canvas.drawRect, 0.7f, 0.5f, 0.9f, 0.5f);
        device.tap("iv_undo");
        device.tap("iv_redo");

        Bitmap photo = device.savePicture("iv_save", 80, 60);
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

        Bitmap photo = device.savePicture("iv_save", 80, 60);
        assertTrue("grey outside the shape", grey(photo.getPixel(2, 2)) && grey(photo.getPixel(77, 57)));
        assertTrue("in colour inside it", !grey(photo.getPixel(40, 30)));
    }
}
