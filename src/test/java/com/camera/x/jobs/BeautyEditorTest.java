package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The beauty editor: a photo picked from the home page's makeup tool, a tool applied with its slider and compared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class BeautyEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** Starts the program with one photo, taps the makeup tool, picks the photo and confirms. */
    private BeautyActivity openEditor() throws Exception {
        File folder = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int n = (x * 37 + y * 91) % 40;
                b.setPixel(x, y, Color.rgb(190 + n, 150 + n / 2, 130 + n / 3));
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "face.jpg"))) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        device = new DeviceHost(new File("target/screens-beauty"));
        device.addPictures(folder);
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        RecyclerView buttons = device.top().findViewById(R.id.rv_home_btn);
        buttons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        device.settle();
        RecyclerView images = device.top().findViewById(R.id.rv_image);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        device.tap("confirm");
        assertTrue(String.valueOf(device.top()), device.top() instanceof BeautyActivity);
        return (BeautyActivity) device.top();
    }

    @Test
    public void smootherAppliedWithItsSliderAndCompared() throws Exception {
        BeautyActivity beauty = openEditor();
        assertNotNull(beauty.mainBitmap);
        Bitmap original = beauty.mainBitmap;
        device.tap("ll_smoother");
        finish(beauty.smootherFragment.previewTask);
        drag((SeekBar) beauty.findViewById(R.id.smoother_seekbar), 0.8f);
        finish(beauty.smootherFragment.smoothTask);
        Bitmap smoothed = beauty.smootherFragment.sourceBitmap;
        assertNotNull(smoothed);
        assertFalse(smoothed.sameAs(original));
        assertSame(smoothed, shown(beauty));

        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        assertTrue(shown(beauty).sameAs(beauty.originalBitmap));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertSame(smoothed, shown(beauty));

        device.tap("beauty_apply");
        assertTrue(beauty.mainBitmap.sameAs(smoothed));
    }

    /** Gives the program's worker task the time it takes, then runs what it hands to the screen. */
    private void finish(AsyncTask task) throws InterruptedException {
        assertNotNull(task);
        for (int i = 0; i < 600 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(50);
            device.settle();
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
    }

    private Bitmap shown(BeautyActivity beauty) {
        return ((FastBitmapDrawable) beauty.mainImageView.getDrawable()).getBitmap();
    }

    private void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        device.settle();
    }

    /** Drags the slider's thumb from its start to that share of its width, as a finger does. */
    private void drag(SeekBar bar, float share) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x0 = bar.getPaddingLeft(), x1 = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y, 0));
        device.settle();
        device.report("slider " + bar.getProgress());
    }
}
