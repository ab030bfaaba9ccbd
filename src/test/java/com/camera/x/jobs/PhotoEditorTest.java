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
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 6: from the start, a user opens a photo in the editor and saves the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PhotoEditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Home -> edit tool -> picker -> the picked photo opens in the editor. */
    private EditImageActivity openEditor(DeviceHost device) throws Exception {
        File dir = tmp.newFolder("pics");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        device.addPictures(dir);
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        RecyclerView tools = device.top().findViewById(R.id.rv_home_btn);
        tools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        device.settle();
        RecyclerView images = device.top().findViewById(R.id.rv_image);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        device.tap("confirm");
        return (EditImageActivity) device.top();
    }

    private static boolean clickButton(View v, String text) {
        if (v instanceof Button && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<File> savedImages() {
        List<File> saved = new ArrayList<>();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        for (String folder : new String[]{"Camera", "Camera X"}) {
            File[] files = new File(dcim, folder).listFiles();
            if (files == null) continue;
            for (File f : files) if (f.isFile() && f.getName().matches("IMG_.*\\.jpg")) saved.add(f);
        }
        return saved;
    }

    @Test
    public void pickedPhotoOpensInTheEditorAndSavesToTheCameraFolder() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-editor"));
        EditImageActivity editor = openEditor(device);
        assertNotNull(editor.mainBitmap);
        assertEquals(64, editor.originalWidth);
        List<File> before = savedImages();
        device.tap("save_btn");
        boolean clicked = false;
        for (View root : device.rootViews()) clicked |= clickButton(root, "Save");
        assertTrue(clicked);
        device.settle();
        List<File> saved = savedImages();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        Bitmap result = BitmapFactory.decodeFile(saved.get(0).getPath());
        assertNotNull(result);
    }
}
