package com.camera.x.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.view.PaintBlurView;
import com.bramerel.blur.BlurActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.host.DeviceHost;

import image.beauty.com.colordemo.BlurPhotoActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home -> blur -> mask blur or paint blur -> picker -> the blur screen; its tools, then save;
 * and the editor's tilt-shift blur screen.
 * The photo is red on the left and blue from x = 35 on; blur mixes the two near that edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /** The home page of a subscriber's device (saving is a Prime tool) with the photo on it. */
    private void home() throws Exception {
        device = new DeviceHost(new File("target/screens-blur"));
        device.openHomeWithRedAndBlue(tmp.newFolder("pics"));
    }

    /** Opens the blur start screen and picks kind's photo. */
    private void open(String kind) throws Exception {
        home();
        device.tapItem("rv_home_btn", 4);
        device.tap(kind);
        device.pickFirst();
    }

    @Test
    public void maskBlurWithAShapeTheRadiusAndTheShadeIsSaved() throws Exception {
        open("mask_blur_button");
        assertTrue(device.top() instanceof BlurPhotoActivity);
        device.tapItem("blur_list", 2);
        device.drag("radius_seekbar", 0.8f);
        device.drag("shade_seekbar", 0.5f);
        device.stroke(device.shown("blur_view"), 0.5f, 0.5f, 0.6f, 0.55f);

        Bitmap photo = device.savePicture("iv_save", 80, 60);
        assertTrue("blurred outside the shape", Color.red(photo.getPixel(40, 2)) > 60);
        assertTrue("sharp inside it", Color.red(photo.getPixel(40, 30)) < 30);
    }

    @Test
    public void paintBlurWithFingerAndMosaicSquaresIsSaved() throws Exception {
        open("paint_blur_button");
        assertTrue(device.top() instanceof BlurMainActivity);
        PaintBlurView canvas = (PaintBlurView) device.shown("paint_blur_view");
        device.drag("brush_size_seekbar", 0.98f);
        // In the photo's own pixels (80 x 60): a finger stroke along y = 30, then mosaic squares below.
        device.stroke(canvas, canvas.imageRect, 0.1f, 0.5f, 0.9f, 0.5f);
        device.tap("more_layout");
        device.tap("cb_mosaic");
        device.tap("cb_square");
        device.stroke(canvas, canvas.imageRect, 0.3f, 0.75f, 0.7f, 0.95f);
        device.tap("iv_undo");
        device.tap("iv_redo");

        Bitmap photo = device.savePicture("iv_save", 80, 60);
        assertTrue("blurred along the stroke", Color.red(photo.getPixel(37, 30)) > 60);
        assertTrue("sharp away from it", Color.red(photo.getPixel(37, 5)) < 30);
    }

    @Test
    public void afterChoosingBlurAStrokeBringsUndoBackAndUndoesIt() throws Exception {
        open("paint_blur_button");
        PaintBlurView canvas = (PaintBlurView) device.shown("paint_blur_view");
        device.tap("blur_layout");
        device.drag("brush_size_seekbar", 0.98f);
        device.stroke(canvas, canvas.imageRect, 0.1f, 0.5f, 0.9f, 0.5f);
        device.tap("iv_undo");

        Bitmap photo = device.savePicture("iv_save", 80, 60);
        assertTrue("the stroke is undone", Color.red(photo.getPixel(37, 30)) < 30);
    }

    @Test
    public void theEditorsTiltShiftBlurIsSaved() throws Exception {
        home();
        device.tapItem("rv_home_btn", 0);
        device.pickFirst();
        android.app.Activity editor = device.top();
        device.tap("btn_tiltshift");
        assertTrue(device.top() instanceof BlurActivity);
        device.tap("tool_tilt_shift");
        device.drag("seekbar2", 0.8f);
        device.tap("iv_save");

        device.waitFor(() -> device.top() == editor);
        File saved = new File(device.app.getFilesDir(), "blur.jpg");
        assertTrue(saved.isFile());
        // The editor takes the blurred picture as its own.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(((EditImageActivity) editor).mainBitmap));
    }
}
