/*
 * Robolectric tests that drive the collage flow from the home screen through the photo picker to
 * PuzzleActivity, use one of its tools, then check what the saved JPEG holds. Each test builds its
 * pictures first and creates the DeviceHost that every later tap, settle and wait goes through, so
 * openCollage (or the one-photo test's own setup) has to run before save or any tap. Results are
 * read back from the activity's public fields or from pixels of the saved file. Colours are
 * compared with tolerances, because JPEG encoding shifts exact channel values. Native graphics
 * mode makes drawing produce real pixels, which those checks rely on.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.example.doodle.MappingActivity;
import com.telvivo.photolib.FreePath.FreePathView;
import com.telvivo.photolib.collage.PuzzleActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.sticker3.DraggableTagView;
import piece.Piece;
import sticker.StickerView2;

/** Home -> collage -> picker -> PuzzleActivity: template, border, ratio, text, swap, filter, stickers, splice, then save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CollageTest {
    /**
     * Each test gets a fresh directory, so newFolder("pics") can be called once per test; a second
     * call with the same name in one test would throw.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Null until openCollage or the one-photo test creates it; every helper below reads it.
     */
    private DeviceHost device;

    /** Picks a red and a blue photo from home and waits until the collage shows them. */
    private PuzzleActivity openCollage() throws Exception {
        // Two 64 x 48 pictures: index 0 red as p0.jpg, index 1 blue as p1.jpg. The swap and splice
        // tests expect red in the first piece and blue in the second.
        File dir = tmp.newFolder("pics");
        for (int i = 0; i < 2; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            DeviceHost.writePicture(dir, "p" + i + ".jpg", b, 90);
        }
        device = new DeviceHost(new File("target/screens-collage"));
        device.addPictures(dir);
        device.openHome();
        // Home button item 2 leads to the picker used for collages; items 0 and 1 of rv_image are
        // then ticked before confirm hands them on.
        device.tapItem("rv_home_btn", 2);
        device.tapItem("rv_image", 0);
        device.tapItem("rv_image", 1);
        device.tap("confirm");
        PuzzleActivity puzzle = (PuzzleActivity) device.top();
        // The pieces may only appear after several looper passes. Settling up to 100 times stops
        // as soon as two pieces exist, and the assert below fails the test if they never do, so it
        // cannot hang.
        for (int i = 0; i < 100 && puzzle.freePathView.pieces.size() < 2; i++) {
            device.settle();
        }
        assertEquals(2, puzzle.freePathView.pieces.size());
        return puzzle;
    }

    /** Taps save and returns the saved collage file, which must decode. */
    private Bitmap save(PuzzleActivity puzzle) {
        device.tap("iv_save");
        // The output path is read only after the tap, so it is the file written by this save.
        File saved = new File(puzzle.outputPath);
        assertTrue(saved.isFile());
        // The file must sit in DCIM/Camera X, and its name must be IMG_, eight digits, an
        // underscore, six digits and .jpg.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X"),
                saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap collage = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(collage);
        return collage;
    }

    private static void touch(View view, int action, float x, float y, long downTime) {
        // Every event of one gesture is passed the same downTime, so DOWN, MOVE and UP read as a
        // single touch; the event time is the current uptime and metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain takes events from a shared pool, so each one is returned once it has been
        // dispatched.
        event.recycle();
    }

    @Test
    public void twoPhotosMakeACollageThatIsSaved() throws Exception {
        PuzzleActivity puzzle = openCollage();
        // Template item 3 and border progress 30, then ratio item 1, which this test expects to
        // make the saved collage square.
        device.tapItem("layout_recycler", 3);
        device.tap("btn_border");
        ((SeekBar) device.shown("seekbar_border")).setProgress(30);
        device.settle();
        // borderProgress only follows the seek bar after the settle, so the settle must come
        // first.
        assertEquals(30, puzzle.borderProgress);
        ((ViewGroup) device.shown("ratio_list")).getChildAt(1).findViewById(R.id.ratio).performClick();
        device.settle();

        Bitmap collage = save(puzzle);
        assertEquals(collage.getWidth(), collage.getHeight());
    }

    @Test
    public void textAndTagAreAddedAndKeptForTheSavedCollage() throws Exception {
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_text");
        ((EditText) device.shown("text_input")).setText("Hello");
        device.settle();
        // The typed text has to appear as exactly one StickerView2 on the text layer, holding the
        // same text.
        ViewGroup textLayer = (ViewGroup) device.shown("text_sticker_view");
        assertEquals(1, textLayer.getChildCount());
        assertEquals("Hello", ((StickerView2) textLayer.getChildAt(0)).getText());

        device.tap("btn_tag");
        ((ViewGroup) device.shown("stickers_list")).getChildAt(0).findViewById(R.id.img).performClick();
        device.settle();
        device.tap("apply");
        ViewGroup tags = (ViewGroup) device.shown("tag_sticker_panel");
        assertEquals(1, tags.getChildCount());
        assertTrue(((DraggableTagView) tags.getChildAt(0)).applied);
        assertEquals(0, puzzle.menuPager.getCurrentItem());

        save(puzzle);
        // The text's border and buttons stay out of the saved picture.
        assertFalse(((StickerView2) textLayer.getChildAt(0)).needDrawBorder);
    }

    @Test
    public void pieceDraggedOntoTheOtherSwapsThePhotos() throws Exception {
        PuzzleActivity puzzle = openCollage();
        device.tapItem("layout_recycler", 0);
        FreePathView view = puzzle.freePathView;
        Piece top = (Piece) view.pieces.get(0);
        Piece bottom = (Piece) view.pieces.get(1);
        float x = top.cellRect.centerX(), y1 = top.cellRect.centerY(), y2 = bottom.cellRect.centerY();
        assertTrue(y1 < y2);
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y1, down);
        // Resting on the piece for half a second starts the swap drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Five MOVE steps walk straight down from y1 to y2. Step i = 1 sits a fifth of the way
        // down, and step 5 lands on y2.
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 5, down);
        }
        touch(view, MotionEvent.ACTION_UP, x, y2, down);
        device.settle();

        Bitmap collage = save(puzzle);
        // The saved collage is sampled at the same coordinates as the cells. After the swap the
        // upper cell must show the blue photo and the lower one the red photo.
        int upper = collage.getPixel((int) x, (int) y1);
        int lower = collage.getPixel((int) x, (int) y2);
        assertTrue(Integer.toHexString(upper), Color.blue(upper) > 200 && Color.red(upper) < 60);
        assertTrue(Integer.toHexString(lower), Color.red(lower) > 200 && Color.blue(lower) < 60);
    }

    /**
     * True when every channel is within 39 of the target. For example (250, 5, 3) is near
     * Color.RED, but (200, 0, 0) is not, since 255 - 200 = 55.
     */
    private static boolean near(int pixel, int colour) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40 && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    @Test
    public void bordersShowTheWhiteBackgroundAndNoBandAfterThePanelGrowsTheArea() throws Exception {
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_border");
        ((SeekBar) device.shown("seekbar_border")).setProgress(30);
        device.settle();

        Bitmap collage = save(puzzle);
        // With a border the saved height must equal the height of the view's content rectangle.
        assertEquals(puzzle.freePathView.contentRect.height(), collage.getHeight());
        int w = collage.getWidth(), h = collage.getHeight();
        // Three points 2 px in from the left (half height), bottom (centre) and right (a quarter
        // down) must be white, which shows the border exposes the white background with no band
        // along those edges.
        for (int pixel : new int[] {collage.getPixel(2, h / 2), collage.getPixel(w / 2, h - 2), collage.getPixel(w - 2, h / 4)}) {
            assertTrue(Integer.toHexString(pixel), near(pixel, Color.WHITE));
        }
    }

    @Test
    public void filterPanelStaysOpenAndItsFilterIsSaved() throws Exception {
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_fliter");
        // btn_fliter opens menu page 8, and the filter panel stays on that page.
        assertEquals(8, puzzle.menuPager.getCurrentItem());
        // Item 2 of the first tab is black and white.
        ((ViewGroup) device.shown("filters_list")).getChildAt(2).findViewById(R.id.icon).performClick();
        device.settle();

        int pixel = save(puzzle).getPixel(360, 100);
        // The source pixels are pure red or pure blue, so red and blue within 20 of each other
        // means the filter has turned the picture grey.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.blue(pixel)) < 20);
    }

    @Test
    public void filterOnTheTappedSecondPieceOfAOnePhotoCollageGreysThatPieceOnly() throws Exception {
        // One photo fills both pieces; black and white applied with the second piece tapped greys it and keeps the first red.
        File dir = tmp.newFolder("pics");
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        DeviceHost.writePicture(dir, "p0.jpg", red, 90);
        device = new DeviceHost(new File("target/screens-collage"));
        device.addPictures(dir);
        device.openHome();
        device.tapItem("rv_home_btn", 2);
        device.tapItem("rv_image", 0);
        device.tap("confirm");
        PuzzleActivity puzzle = (PuzzleActivity) device.top();
        for (int i = 0; i < 100 && puzzle.freePathView.pieces.size() < 2; i++) {
            device.settle();
        }
        assertEquals(2, puzzle.freePathView.pieces.size());
        RectF top = ((Piece) puzzle.freePathView.pieces.get(0)).cellRect;
        RectF bottom = ((Piece) puzzle.freePathView.pieces.get(1)).cellRect;

        long down = SystemClock.uptimeMillis();
        // A plain tap (DOWN then UP at one point, no wait) on the lower cell selects piece 1, as
        // the next assert checks.
        touch(puzzle.freePathView, MotionEvent.ACTION_DOWN, bottom.centerX(), bottom.centerY(), down);
        touch(puzzle.freePathView, MotionEvent.ACTION_UP, bottom.centerX(), bottom.centerY(), down);
        device.settle();
        assertEquals(1, puzzle.getSelectedPosition());
        device.tap("btn_fliter");
        ((ViewGroup) device.shown("filters_list")).getChildAt(2).findViewById(R.id.icon).performClick();
        device.settle();

        Bitmap collage = save(puzzle);
        int upper = collage.getPixel((int) top.centerX(), (int) top.centerY());
        int lower = collage.getPixel((int) bottom.centerX(), (int) bottom.centerY());
        // The top piece must stay near red, while the selected bottom piece turns grey (red and
        // blue within 20).
        assertTrue(Integer.toHexString(upper), near(upper, Color.RED));
        assertTrue(Integer.toHexString(lower), Math.abs(Color.red(lower) - Color.blue(lower)) < 20);
    }

    @Test
    public void downloadedStickerIsShownAndAddedToTheSavedCollage() throws Exception {
        DeviceHost.startStandIns();
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_stickers");
        // The sticker list fills asynchronously, so the test waits for the adapter to report items
        // before clicking one.
        device.waitFor(() -> puzzle.stickerFragment.stickerAdapter.getItemCount() > 0);
        // thumbLayouts is indexed by pager page. The first item of the first row on the page now
        // shown is clicked, and bank should then hold one sticker.
        ViewGroup page = (ViewGroup) puzzle.stickerFragment.thumbLayouts.get(puzzle.stickerFragment.stickerPager.getCurrentItem());
        ((ViewGroup) page.getChildAt(0)).getChildAt(0).findViewById(R.id.item).performClick();
        device.waitFor(() -> puzzle.stickerView.bank.size() == 1);

        Bitmap collage = save(puzzle);
        int sticker = 0;
        // Every fourth pixel in both directions is sampled, and a sample counts as sticker when it
        // is none of red, blue or white. More than 500 such samples means the sticker covers
        // roughly 500 x 16 = 8000 pixels.
        for (int y = 0; y < collage.getHeight(); y += 4) {
            for (int x = 0; x < collage.getWidth(); x += 4) {
                int pixel = collage.getPixel(x, y);
                if (!near(pixel, Color.RED) && !near(pixel, Color.BLUE) && !near(pixel, Color.WHITE)) sticker++;
            }
        }
        assertTrue("sticker pixels " + sticker, sticker > 500);
    }

    @Test
    public void spliceSetsThePhotosAboveEachOtherOrSideBySide() throws Exception {
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_splice");
        // The default splice stacks the photos: both upper quarter points are red and the lower
        // left one is blue.
        Bitmap vertical = save(puzzle);
        int w = vertical.getWidth(), h = vertical.getHeight();
        assertTrue(near(vertical.getPixel(w / 4, h / 4), Color.RED) && near(vertical.getPixel(3 * w / 4, h / 4), Color.RED));
        assertTrue(near(vertical.getPixel(w / 4, 3 * h / 4), Color.BLUE));

        device.tap("splice_horizontal_button");
        Bitmap horizontal = save(puzzle);
        // After splice_horizontal_button the photos sit side by side: the left column is red and
        // the right one blue. The points are taken from the vertical picture's w and h.
        assertTrue(near(horizontal.getPixel(w / 4, h / 4), Color.RED) && near(horizontal.getPixel(w / 4, 3 * h / 4), Color.RED));
        assertTrue(near(horizontal.getPixel(3 * w / 4, h / 4), Color.BLUE));
    }

    @Test
    @Config(qualifiers = "w360dp-h630dp-xhdpi")
    public void portraitRatioOnASquareAreaKeepsTheWholeCollageOnScreen() throws Exception {
        // On this screen the border panel leaves a square area for the collage; 3:4 (ratio item 6) must fit inside it.
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_border");
        ((ViewGroup) device.shown("ratio_list")).getChildAt(6).findViewById(R.id.ratio).performClick();
        device.settle();
        View frame = puzzle.findViewById(R.id.puzzle_ratio_layout);
        // The ratio frame's parent is the square area the border panel leaves. The frame's top and
        // bottom must lie inside it.
        View area = (View) frame.getParent();
        assertEquals(area.getWidth(), area.getHeight());
        assertTrue(frame.getTop() + ".." + frame.getBottom(), frame.getTop() >= 0 && frame.getBottom() <= area.getHeight());

        Bitmap collage = save(puzzle);
        // 3h = 4w means width : height is 3 : 4; for example 720 x 960 gives 2880 = 2880.
        assertEquals(3 * collage.getHeight(), 4 * collage.getWidth());
    }

    @Test
    public void doodleWithItsOnlyLineTakenBackSaysNothingWasSaved() throws Exception {
        // The drawing is left empty, so the doodle saves nothing: it closes and says so.
        PuzzleActivity puzzle = openCollage();
        device.tap("btn_paint");
        MappingActivity doodle = (MappingActivity) device.top();
        // One stroke is drawn and IvUndo takes it back, so the drawing is empty when ic_confirm is
        // tapped. The puzzle screen must come back on top, and the latest toast must read Error.
        device.stroke(doodle.paintView, 0.3f, 0.5f, 0.7f, 0.5f);
        device.tap("IvUndo");
        device.tap("ic_confirm");
        device.waitFor(() -> device.top() == puzzle);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
