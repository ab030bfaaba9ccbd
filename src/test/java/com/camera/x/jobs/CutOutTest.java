package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.base.common.ShareActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.jalrevik.CutOutActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10 from the start: a photo cut out, the cut refined with the eraser, and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** The home page with one photo of a figure on a plain ground. */
    private void home() throws Exception {
        File folder = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 120, 200));
        Paint p = new Paint();
        p.setColor(Color.rgb(230, 180, 150));
        Canvas c = new Canvas(b);
        c.drawCircle(60, 50, 25, p);
        c.drawRect(30, 80, 90, 160, p);
        DeviceHost.writePicture(folder, "person.jpg", b, 95);
        device = new DeviceHost(new File("target/screens-cutout"));
        device.addPictures(folder);
        device.openHome();
    }

    /** How many pixels of the view are left fully transparent. */
    private static int clearPixels(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return clearPixels(shot);
    }

    private static int clearPixels(Bitmap b) {
        int clear = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (Color.alpha(b.getPixel(x, y)) == 0) clear++;
            }
        }
        return clear;
    }

    /** A finger stroke across the middle of the view. */
    private void stroke(View view) {
        float x = view.getWidth() / 2f - 80;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 16; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * 10, y + i * 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 160, y + 32, 0));
        device.settle();
    }

    @Test
    public void photoIsCutOutRefinedWithTheEraserAndSaved() throws Exception {
        home();
        device.tap("cut_out");
        device.pickFirst();
        assertTrue(device.top() instanceof CutOutActivity);
        View drawView = device.top().findViewById(R.id.draw_view);
        int before = clearPixels(drawView);

        device.tap("auto");
        View tip = device.top().findViewById(R.id.tip);
        device.waitFor(() -> tip.getVisibility() == View.GONE);
        assertTrue(CutOutActivity.segmentationSucceeded);
        assertTrue(clearPixels(drawView) > before);

        device.tap("erase");
        int cut = clearPixels(drawView);
        stroke(drawView);
        assertTrue(clearPixels(drawView) > cut);
        assertTrue(device.top().findViewById(R.id.undo).isEnabled());

        device.tap("save");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(DeviceHost.clickButton(dialog.getWindow().getDecorView(), "Save"));
        device.waitFor(() -> device.top() instanceof ShareActivity);
        File saved = new File(device.top().getIntent().getStringExtra("extra_output"));
        assertTrue(saved.isFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(picture);
        int clear = clearPixels(picture);
        assertTrue(clear > 0);
        assertTrue(clear < picture.getWidth() * picture.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, picture.getConfig());
    }
}
