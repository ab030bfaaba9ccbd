package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.telvivo.photolib.collage.PuzzleActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home -> collage -> picker -> PuzzleActivity: template, border, ratio, then save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CollageTest {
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

    @Test
    public void twoPhotosMakeACollageThatIsSaved() throws Exception {
        File dir = tmp.newFolder("pics");
        for (int i = 0; i < 2; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        device = new DeviceHost(new File("target/screens-collage"));
        device.addPictures(dir);
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        tapItem("rv_home_btn", 2);
        tapItem("rv_image", 0);
        tapItem("rv_image", 1);
        device.tap("confirm");
        PuzzleActivity puzzle = (PuzzleActivity) device.top();
        tapItem("layout_recycler", 3);
        device.tap("btn_border");
        ((SeekBar) shown("seekbar_border")).setProgress(30);
        device.settle();
        assertEquals(30, puzzle.borderProgress);
        ((ViewGroup) shown("ratio_list")).getChildAt(1).findViewById(R.id.ratio).performClick();
        device.settle();
        device.tap("iv_save");

        File saved = new File(puzzle.outputPath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X"),
                saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap collage = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(collage);
        assertEquals(collage.getWidth(), collage.getHeight());
    }
}
