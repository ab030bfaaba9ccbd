package com.camera.x.host;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: `mvn test -Dtest=StartProgram [-Dtaps=id1,id2,...] [-Dpictures=folder]
 * [-Dscreens=folder]` starts the stand-in servers of stubs/ and points the program at them, opens the
 * launcher, then taps the views named (by id name, in order; "back" presses back; LIST#N the list's item N;
 * a name that is no id the button with that text), saving a PNG of each screen reached into the screens
 * folder (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        DeviceHost device = new DeviceHost(new File(System.getProperty("screens", "target/screens")));
        DeviceHost.startStandIns();
        String pictures = System.getProperty("pictures", "");
        if (!pictures.isEmpty()) device.addPictures(new File(pictures));
        device.launch();
        assertEquals("com.ss.camera.SplashActivity", device.top().getClass().getName());
        for (String tap : System.getProperty("taps", "").split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) continue;
            if (tap.matches(".+#\\d+")) {
                device.tapItem(tap.substring(0, tap.indexOf('#')), Integer.parseInt(tap.substring(tap.indexOf('#') + 1)));
                device.report("tap " + tap);
            } else if (!tap.equals("back") && device.app.getResources().getIdentifier(tap, "id", device.app.getPackageName()) == 0) {
                device.tapButton(tap);
                device.report("tap " + tap);
            } else {
                device.tap(tap);
            }
        }
    }
}
