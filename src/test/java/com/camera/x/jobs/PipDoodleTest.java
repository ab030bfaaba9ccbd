/*
 * Runs two features from the home page under Robolectric: the doodle screen reached from the
 * editor, and the picture-in-picture screen, whose save needs a purchase. openHome writes one red
 * 200 x 150 JPEG, registers it with DeviceHost and opens the home page; openDoodle continues from
 * there through the picker into EditImageActivity and its paint tool. stroke turns picture
 * coordinates into touches using MyView's offset and scale. The PIP tests set static purchase
 * state on PlayStore and PurchaseVerifier, which unpaid resets after every test.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.PlayStore;
import app.core.PurchaseVerifier;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceGLSurface;
import com.camera.x.host.DeviceHost;
import com.example.doodle.MappingActivity;
import com.example.doodle.MyView;
import com.pip.opencvglestest.PIPActivity;
import com.pip.opencvglestest.ShowImageActivity;
import com.ss.camera.billing.PrimeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the program's start: the camera picture in a picture-in-picture frame, and a doodle on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PipDoodleTest {
    /**
     * Fresh folder per test for the red photo.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    @After
    public void unpaid() {
        // These static fields outlive a test in the same JVM, so they are reset in @After even
        // when the test fails.
        PlayStore.paid = false;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = "";
    }

    /** Starts the program with one red photo on the device and opens the home page. */
    private void openHome(String screens) throws Exception {
        File dir = tmp.newFolder("pics");
        // Both size and colour matter later: the editor's result must be 200 wide, and untouched
        // pixels must stay red.
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        DeviceHost.writePicture(dir, "photo.jpg", picture, 90);
        // Used as given, so callers include the "target/" prefix themselves.
        device = new DeviceHost(new File(screens));
        device.addPictures(dir);
        device.openHome();
    }

    /** Drags a finger over the doodle from one picture point to another. */
    private static void stroke(MyView view, float x0, float y0, float x1, float y1) {
        // Maps a picture point to a view point as offset + coordinate * scale; for example, offset
        // 10, scale 2 and x 20 give 50.
        float sx = view.offsetX + x0 * view.scale, sy = view.offsetY + y0 * view.scale;
        float ex = view.offsetX + x1 * view.scale, ey = view.offsetY + y1 * view.scale;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
        // Four MOVE events at quarter steps (times 10 to 40 ms), then UP at 60 ms, trace a
        // straight line.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, sx + (ex - sx) * i / 4, sy + (ey - sy) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, ex, ey, 0));
    }

    /** Picks the first photo in the editor's picker and opens its doodle screen. */
    private MappingActivity openDoodle() throws Exception {
        openHome("target/screens-doodle");
        // Tool 0 of the home page leads to the picker whose list has the id rv_image.
        device.tapTool(0);
        RecyclerView images = device.top().findViewById(R.id.rv_image);
        // Position 0 is the only photo, the red one.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        device.tap("confirm");
        // The confirm must have opened the editor before its paint button is tapped.
        assertTrue(device.top() instanceof EditImageActivity);
        device.tap("btn_paint");
        return (MappingActivity) device.top();
    }

    @Test
    public void doodleDrawsErasesUndoesAndSaves() throws Exception {
        MappingActivity doodle = openDoodle();
        MyView paint = doodle.paintView;

        stroke(paint, 20, 20, 180, 20);
        device.tap("P3Btn");
        stroke(paint, 20, 60, 180, 60);
        device.tap("paint_style_rect");
        stroke(paint, 40, 90, 160, 130);
        device.tap("IvEraser");
        stroke(paint, 100, 10, 100, 140);
        // All four drags are recorded, the eraser line included.
        assertEquals(4, paint.strokes.size());
        // Undo moves the last stroke from strokes to pendingStrokes: 4 becomes 3 and 1.
        device.tap("IvUndo");
        assertEquals(3, paint.strokes.size());
        assertEquals(1, paint.pendingStrokes.size());
        // Confirming writes doodle.jpg to the files folder and returns to the editor.
        device.tap("ic_confirm");

        assertTrue(doodle.isFinishing());
        assertTrue(device.top() instanceof EditImageActivity);
        File saved = new File(device.app.getFilesDir(), "doodle.jpg");
        assertTrue(saved.isFile());
        // The editor takes the doodle as its picture.
        Bitmap result = ((EditImageActivity) device.top()).mainBitmap;
        assertNotNull(result);
        // A width of 200 shows the doodle keeps the photo's size.
        assertEquals(200, result.getWidth());
        // The first brush left white over the red photo, also where the undone eraser crossed it.
        int drawn = result.getPixel(100, 20);
        assertTrue(Color.red(drawn) > 200 && Color.green(drawn) > 200 && Color.blue(drawn) > 200);
        // (10, 140) lies left of x = 20 and below the rectangle's 130, so no stroke reached it.
        int photo = result.getPixel(10, 140);
        assertTrue(Color.red(photo) > 200 && Color.green(photo) < 60);
    }

    @Test
    public void doodleKeepsTheChosenBrushSizeAfterAnUndo() throws Exception {
        MappingActivity doodle = openDoodle();
        MyView paint = doodle.paintView;

        stroke(paint, 20, 20, 180, 20);
        // The user slides the size bar up to 40, draws, takes that line back and draws again.
        doodle.sizeSeekBar.setProgress(40);
        stroke(paint, 20, 60, 180, 60);
        device.tap("IvUndo");
        stroke(paint, 20, 110, 180, 110);
        device.tap("ic_confirm");

        Bitmap result = ((EditImageActivity) device.top()).mainBitmap;
        // 14 px off the last line's middle is inside a 40 px wide line.
        int edge = result.getPixel(100, 124);
        assertTrue(Color.green(edge) > 200 && Color.blue(edge) > 200);
    }

    @Test
    @Config(shadows = DeviceGLSurface.class)
    public void pipFrameChangedAndSavedAfterPaying() throws Exception {
        openHome("target/screens-pip");
        // Tool 6 of the home page opens PIPActivity.
        device.tapTool(6);
        PIPActivity pip = (PIPActivity) device.top();
        RecyclerView frames = pip.findViewById(R.id.frame_recycler);
        // Position 2 is the third frame.
        frames.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.frame_item).performClick();
        device.settle();
        assertEquals(2, pip.selectedFrame);
        // Only the selected item shows its marker.
        assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.frame_item_select).getVisibility());
        assertEquals(View.GONE, frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frame_item_select).getVisibility());

        // Saving is for Prime members: the store sells it, then the save goes through.
        PlayStore.paid = true;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        device.tap("iv_save");
        // The first save tap goes to PrimeActivity instead of saving.
        assertTrue(device.top() instanceof PrimeActivity);
        device.tap("prime_one_time_pay");
        // After paying, the same PIP screen is back on top.
        assertTrue(device.top() == pip);
        device.tap("iv_save");

        assertTrue(device.top() instanceof ShowImageActivity);
        // The result screen gets the saved path in the "extra_output" extra.
        File saved = new File(device.top().getIntent().getStringExtra("extra_output"));
        assertTrue(saved.isFile());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(picture);
        // The picture is saved at the width of the preview layout.
        assertEquals(pip.previewLayout.getWidth(), picture.getWidth());
        // The third frame's own border lies over the preview; through its window shows what the camera gave.
        Bitmap frame = BitmapFactory.decodeResource(pip.getResources(), R.drawable.pip_frame_3);
        // The top-left corner must match the frame's own top-left pixel, since the border lies
        // over the preview.
        assertNear(frame.getPixel(0, 0), picture.getPixel(2, 2));
        Bitmap camera = pip.previewView.getDrawBitmap();
        assertNear(camera.getPixel(camera.getWidth() / 2, camera.getHeight() / 2), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // Frames 1 and 3 differ at that corner, so the check above does tell the third frame
        // apart.
        assertTrue(frame.getPixel(0, 0) != BitmapFactory.decodeResource(pip.getResources(), R.drawable.pip_frame_1).getPixel(0, 0));
    }

    @Test
    @Config(shadows = DeviceGLSurface.class)
    public void pipDeleteRemovesShownPictureNotNewestPhoto() throws Exception {
        // Deleting the shown PIP picture removes that file, not a newer photo of the media store.
        openHome("target/screens-pip-delete");
        device.tapTool(6);
        PlayStore.paid = true;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        device.tap("iv_save");
        device.tap("prime_one_time_pay");
        device.tap("iv_save");
        assertTrue(device.top() instanceof ShowImageActivity);
        File saved = new File(device.top().getIntent().getStringExtra("extra_output"));
        assertTrue(saved.isFile());

        // A second photo is placed in DCIM/Camera with DATE_TAKEN a minute ahead, so it is the
        // newest image in the media store.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        DeviceHost.writePicture(camera, "newer.jpg", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 90);
        File newer = new File(camera, "newer.jpg");
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, newer.getPath());
        v.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + 60000);
        device.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        // Delete, then confirm in the dialog.
        device.tap("iv_delete");
        device.tap("delete");
        assertTrue(newer.exists());
        assertFalse(saved.exists());
    }

    private static void assertNear(int expected, int actual) {
        // Sums the absolute red, green and blue differences and ignores alpha; for example, 10 +
        // 15 + 10 = 35 passes the limit of 40.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " " + Integer.toHexString(actual), d < 40);
    }
}
