package com.camera.x.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.ss.camera.CameraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start as the device does it: the manifest's Application, then its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startCreatesTheApplicationAndFindsTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, CameraApplication.instance);
        assertSame(app, CameraApplication.appContext);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.ss.camera.SplashActivity", launch.getComponent().getClassName());
    }
}
