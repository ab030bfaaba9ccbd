/*
 * Robolectric tests of the cut-out tools. home() writes one 120 x 160 picture of a skin-coloured
 * figure on a blue ground and opens the home screen. Tests then reach CutOutActivity through
 * cut_out and pickFirst, or call backgrounds(), which goes on into CutOutEditActivity and returns
 * the AlriDexActivity just below it. Progress is measured by counting fully transparent pixels,
 * either of a view drawn into a bitmap or of a bitmap, so a rising count means more was cut away.
 * leaveEditor hands the cut back to the backgrounds screen, and savedPicture saves from there and
 * decodes the file that ShareActivity receives.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alriDex.AlriDexActivity;
import com.alriDex.BgWebActivity;
import com.alriDex.BgWebDetailActivity;
import com.base.common.ShareActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.jalrevik.BgOutlineActivity;
import com.jalrevik.CutOutActivity;
import com.jalrevik.CutOutEditActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ImageItem;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** From the program's start: a photo cut out, the cut refined with the eraser, and saved; on the backgrounds screen, the
 * cut refined with the brush, put on a background, a web background, a gallery photo and an outline, and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Created by home(); every test calls home(), directly or through backgrounds(), before
     * anything else.
     */
    private DeviceHost device;

    /** The home page with one photo of a figure on a plain ground. */
    private void home() throws Exception {
        File folder = tmp.newFolder("pics");
        // The figure is a circle of radius 25 at (60, 50) for a head and a block from (30, 80) to
        // (90, 160) for a body, in rgb(230, 180, 150) on rgb(30, 120, 200).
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
        // The view is drawn into an ARGB_8888 bitmap of its own size. It must already be laid out,
        // since a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return clearPixels(shot);
    }

    private static int clearPixels(Bitmap b) {
        int clear = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Only alpha exactly 0 counts, so half-transparent edge pixels are not counted as
                // clear.
                if (Color.alpha(b.getPixel(x, y)) == 0) clear++;
            }
        }
        return clear;
    }

    /** A finger stroke across the middle of the view. */
    private void stroke(View view) {
        // The stroke starts 80 px left of centre and makes 16 moves of 10 px right and 2 px down,
        // 10 ms apart, before lifting at (+160, +32) from the start after 200 ms.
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
        // Baseline before the automatic cut, so the later count must rise above it.
        int before = clearPixels(drawView);

        device.tap("auto");
        View tip = device.top().findViewById(R.id.tip);
        // The tip becoming GONE marks the end of the automatic cut; segmentationSucceeded is then
        // read as a static flag.
        device.waitFor(() -> tip.getVisibility() == View.GONE);
        assertTrue(CutOutActivity.segmentationSucceeded);
        assertTrue(clearPixels(drawView) > before);

        device.tap("erase");
        // New baseline once the eraser is chosen, so the stroke alone must clear more pixels, and
        // undo must become enabled.
        int cut = clearPixels(drawView);
        stroke(drawView);
        assertTrue(clearPixels(drawView) > cut);
        assertTrue(device.top().findViewById(R.id.undo).isEnabled());

        device.tap("save");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // clickButton looks for a button labelled Save within the dialog's decor view; the assert
        // fails if none is clicked.
        assertTrue(DeviceHost.clickButton(dialog.getWindow().getDecorView(), "Save"));
        device.waitFor(() -> device.top() instanceof ShareActivity);
        File saved = new File(device.top().getIntent().getStringExtra("extra_output"));
        assertTrue(saved.isFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(picture);
        // The saved PNG must hold some clear pixels but not only clear ones, and it must keep an
        // alpha channel (ARGB_8888).
        int clear = clearPixels(picture);
        assertTrue(clear > 0);
        assertTrue(clear < picture.getWidth() * picture.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, picture.getConfig());
    }

    @Test
    public void lassoIsDrawnAndATapOutsideItClearsTheRest() throws Exception {
        home();
        device.tap("cut_out");
        device.pickFirst();
        assertTrue(device.top() instanceof CutOutActivity);
        View drawView = device.top().findViewById(R.id.draw_view);
        device.tap("lasso");
        // A closed loop round the middle of the picture.
        float w = drawView.getWidth(), h = drawView.getHeight();
        // The loop's corners are given as fractions of the view's size, and the last corner
        // repeats the first so the path closes.
        float[][] corners = {{0.3f, 0.4f}, {0.7f, 0.4f}, {0.7f, 0.8f}, {0.3f, 0.8f}, {0.3f, 0.4f}};
        long t = SystemClock.uptimeMillis();
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corners[0][0] * w, corners[0][1] * h, 0));
        // Each of the 4 sides is walked in 8 steps, 32 moves 10 ms apart. On the first side, i = 4
        // gives f = 0.5 and x = 0.3 + 0.4 x 0.5 = 0.5.
        for (int side = 1; side < corners.length; side++) {
            for (int i = 1; i <= 8; i++) {
                float f = i / 8f;
                float x = corners[side - 1][0] + (corners[side][0] - corners[side - 1][0]) * f;
                float y = corners[side - 1][1] + (corners[side][1] - corners[side - 1][1]) * f;
                t += 10;
                drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x * w, y * h, 0));
            }
        }
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, corners[0][0] * w, corners[0][1] * h, 0));
        device.settle();
        int before = clearPixels(drawView);

        // A tap outside the loop clears what lies outside it.
        t = SystemClock.uptimeMillis();
        // (0.1, 0.95) lies outside the loop (0.3 to 0.7 across, 0.4 to 0.8 down). The clearing may
        // finish later, hence waitFor instead of a single check.
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0.1f * w, 0.95f * h, 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0.1f * w, 0.95f * h, 0));
        device.waitFor(() -> clearPixels(drawView) > before);
        assertTrue(device.top().findViewById(R.id.undo).isEnabled());
    }

    /** Home, the cut-out of a photo of a figure on a blue ground, and on to the backgrounds, which open the cut's editor. */
    private AlriDexActivity backgrounds() throws Exception {
        home();
        device.tap("cut_out");
        device.pickFirst();
        device.tap("background");
        device.waitFor(() -> device.top() instanceof CutOutEditActivity);
        // The entry second from the top of the host's stack is the screen just below the editor,
        // which is the one the editor returns to.
        AlriDexActivity screen = (AlriDexActivity) device.stack.get(device.stack.size() - 2).get();
        return screen;
    }

    /** Saves the cut in its editor, which hands it back to the backgrounds. */
    private void leaveEditor(AlriDexActivity screen) {
        device.tap("save");
        device.waitFor(() -> device.top() == screen);
    }

    @Test
    public void cutIsRefinedWithTheBrushPutOnABackgroundAndSaved() throws Exception {
        DeviceHost.startStandIns();
        AlriDexActivity screen = backgrounds();
        // Baseline of clear pixels in the editor's static mask before the erase stroke. After
        // leaving, the backgrounds' base bitmap must have more.
        int cut = clearPixels(CutOutEditActivity.maskBitmap);
        device.tap("erase");
        device.stroke(device.top().findViewById(R.id.draw_view), 0.3f, 0.4f, 0.7f, 0.45f);
        leaveEditor(screen);
        assertTrue(clearPixels(screen.baseBitmap) > cut);

        device.tap("bg_category_space");
        ((ViewGroup) device.shown("bg_type_image")).getChildAt(0).findViewById(R.id.image).performClick();
        // A non-null imageRect with positive width shows the chosen background has been placed.
        device.waitFor(() -> screen.imageRect != null && screen.imageRect.width() > 0);
        device.tap("save_btn");
        device.tapButton("Save");
        device.waitFor(() -> device.top() instanceof ShareActivity);
        File saved = new File(device.top().getIntent().getStringExtra("extra_output"));
        assertTrue(saved.isFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int corner = picture.getPixel(1, 1);
        assertEquals(255, Color.alpha(corner));
        // The corner must not still be the photo's ground rgb(30, 120, 200). That exact colour
        // fails both sides of the OR, so the assertion only holds once the background replaced it.
        assertTrue(Math.abs(Color.blue(corner) - 200) > 40 || Math.abs(Color.red(corner) - 30) > 40);
    }

    @Test
    public void webBackgroundIsSearchedAndPutBehindTheCut() throws Exception {
        DeviceHost.startStandIns();
        AlriDexActivity screen = backgrounds();
        leaveEditor(screen);
        EditText search = screen.searchEditText;
        search.setText("beach");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor action as a keyboard
        // search would. The test then waits for BgWebActivity to show results.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.settle();
        device.waitFor(() -> device.top() instanceof BgWebActivity && ((ViewGroup) device.shown("bg_image_list")).getChildCount() > 0);
        ((ViewGroup) device.shown("bg_image_list")).getChildAt(0).findViewById(R.id.iv_image).performClick();
        device.settle();
        BgWebDetailActivity detail = (BgWebDetailActivity) device.top();
        // The detail screen loads its picture asynchronously; confirm is tapped only once
        // loadedBitmap is set.
        device.waitFor(() -> detail.loadedBitmap != null);
        device.tap("confirm");
        assertEquals(screen, device.top());
        Bitmap shown = ((FastBitmapDrawable) screen.mainImageView.getDrawable()).getBitmap();
        // The file is read relative to the working directory. Red and blue at (2, 2) must be
        // within 7 of the shown picture's pixel there.
        int beach = BitmapFactory.decodeFile("stubs/web_pictures/beach.png").getPixel(2, 2);
        int pixel = shown.getPixel(2, 2);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(beach)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(beach)) < 8);
    }

    @Test
    public void outlineIsDrawnAroundTheCutAndSaved() throws Exception {
        AlriDexActivity screen = backgrounds();
        leaveEditor(screen);
        device.tap("bg_custom_outline");
        BgOutlineActivity outline = (BgOutlineActivity) device.top();
        device.tapItem("style_list", 1);
        device.tapItem("color_list", 2);
        // The colour is read after style 1 and colour 2 are chosen. The base bitmap must not
        // contain it yet, so any later match comes from the outline.
        int colour = outline.outlineColor;
        assertEquals(0, pixelsOf(colour, screen.baseBitmap));
        device.waitFor(() -> outline.resultBitmap != null && pixelsOf(colour, outline.resultBitmap) > 0);
        device.tap("save");
        device.waitFor(() -> device.top() == screen);
        assertTrue(pixelsOf(colour, screen.baseBitmap) > 0);
        // No bgoutline.png may be left in the app's external files directory once the outline is
        // saved.
        assertFalse(new File(screen.getExternalFilesDir(null), "bgoutline.png").exists());
        // Saved before any background is chosen.
        assertTrue(pixelsOf(colour, savedPicture()) > 0);
    }

    @Test
    public void galleryPhotoBecomesTheBackground() throws Exception {
        AlriDexActivity screen = backgrounds();
        leaveEditor(screen);
        File walls = tmp.newFolder("walls");
        // A 960 x 1280 PNG in rgb(200, 30, 40), added under its own folder so the picker lists it.
        Bitmap wall = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.rgb(200, 30, 40));
        DeviceHost.writePicture(walls, "wall.png", wall, 100);
        device.addPictures(walls);
        ((ViewGroup) device.shown("bg_type_color")).getChildAt(1).performClick();
        device.settle();
        ImageSelectorActivity picker = (ImageSelectorActivity) device.top();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The same index i is used for adapter items and grid children, which lines up only while
        // the grid shows adapter position 0 first. The cell whose path ends in wall.png is ticked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageItem) picker.imageAdapter.items.get(i)).getPath().endsWith("wall.png")) grid.getChildAt(i).performClick();
        }
        device.tap("confirm");
        assertEquals(screen, device.top());
        int corner = savedPicture().getPixel(1, 1);
        // A red corner (red over 150, blue under 100) shows the wall picture became the
        // background.
        assertTrue(Color.red(corner) > 150 && Color.blue(corner) < 100);
    }

    /** Taps the backgrounds' Save and the dialog's Save; the picture saved, decoded. */
    private Bitmap savedPicture() {
        device.tap("save_btn");
        device.tapButton("Save");
        device.waitFor(() -> device.top() instanceof ShareActivity);
        // Decodes the file named by the extra_output extra of the ShareActivity that the save
        // opens.
        Bitmap picture = BitmapFactory.decodeFile(device.top().getIntent().getStringExtra("extra_output"));
        assertNotNull(picture);
        return picture;
    }

    /** How many pixels of b are close to the colour. */
    private static int pixelsOf(int colour, Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // A pixel counts when it is nearly opaque (alpha over 200) and its three channel
                // differences add up to less than 24. For example (250, 10, 10) against pure red
                // gives 5 + 10 + 10 = 25 and is not counted.
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                        + Math.abs(Color.blue(p) - Color.blue(colour)) < 24) n++;
            }
        }
        return n;
    }
}
