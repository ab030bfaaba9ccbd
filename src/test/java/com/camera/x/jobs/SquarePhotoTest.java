package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.camera.x.host.DeviceHost;
import com.picture.squarephoto.SquarePhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home -> square -> picker -> SquarePhotoActivity: colour background, then save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SquarePhotoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** Taps the item at index of the shown list with that id name. */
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

    /** Clicks the button with that text in the topmost window (the save dialog's button has no id). */
    private void tapButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                tapButton((ViewGroup) v, text);
            }
        }
    }

    @Test
    public void aSquarePhotoWithAColourBackgroundIsSaved() throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p0.jpg"))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        device = new DeviceHost(new File("target/screens-square"));
        device.addPictures(dir);
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        tapItem("rv_home_btn", 3);
        tapItem("rv_image", 0);
        device.tap("confirm");
        SquarePhotoActivity square = (SquarePhotoActivity) device.top();
        device.tap("tab_color");
        device.tap("iv_save");
        java.util.List<View> roots = device.rootViews();
        tapButton((ViewGroup) roots.get(roots.size() - 1), "Save");
        device.settle();

        File saved = new File(square.savePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X"),
                saved.getParentFile());
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(photo);
        assertEquals(photo.getWidth(), photo.getHeight());
    }
}
