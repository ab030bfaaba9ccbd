/*
 * Walks the program's cold start through DeviceHost on a 360 x 780 dp xhdpi screen. It checks that
 * the static application instance is Robolectric's Application, that launching opens
 * SplashActivity, and that tapping splash_start and then home leaves MainActivity on its first
 * pager page with the tool list shown.
 */
package com.camera.x.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import com.camera.x.R;
import com.ss.camera.CameraApplication;
import com.ss.camera.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The program's start as the device does it: the Application, the launcher, then the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStartTest {
    @Test
    public void startOpensTheLauncherThenTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CameraApplication.instance);
        // Each step writes a numbered PNG into target/screens-test; the constructor also grants
        // the manifest's requested permissions.
        DeviceHost device = new DeviceHost(new File("target/screens-test"));
        assertEquals("com.ss.camera.SplashActivity", device.launch().getClass().getName());
        device.tap("splash_start");
        device.tap("home");
        // The cast fails unless the home tap left MainActivity topmost.
        MainActivity main = (MainActivity) device.top();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.rv_home_btn).isShown());
    }
}
