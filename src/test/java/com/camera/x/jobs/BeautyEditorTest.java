/*
 * Checks the beauty editor end to end on a drawn face. openEditor writes the picture, starts the
 * program and picks the picture into BeautyActivity. Each test then opens one tool, moves its
 * slider or strokes its view, and checks the result with pixel counts. Work the editor does in
 * AsyncTasks is awaited with finish(), which also runs the main looper; every gesture helper
 * dispatches MotionEvents and then settles the device. compare() and apply() hold the rules most
 * tools share: holding compare shows the picture before the tool, and applying changes the
 * editor's picture while keeping its size.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Color;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;

import app.decor3.ScaleRotateView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The beauty editor: a photo picked from the home page's makeup tool, each tool applied with its slider and compared, the result saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Made in openEditor, with target/screens-beauty as its screens folder.
     */
    private DeviceHost device;

    private BeautyActivity openEditor() throws Exception {
        // With no entry named, the editor is reached through the home page's tool 1.
        return openEditor(null);
    }

    /** Starts the program with one photo, taps the makeup tool (or that home entry), picks the photo and confirms. */
    private BeautyActivity openEditor(String homeEntry) throws Exception {
        // The rule gives each test a fresh folder, holding only face.jpg.
        File folder = tmp.newFolder("pics");
        // A face: a skin-coloured oval on a blue-grey ground, with two dark eyes and a mouth.
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // n adds a ripple of 0 to 19 so no region is flat: x = 1, y = 0 gives 37 % 20 =
                // 17.
                int n = (x * 37 + y * 91) % 20;
                int c = Color.rgb(60 + n, 80 + n, 110 + n);
                // The skin oval is centred at (60, 78) with radii 38 and 52. The eyes at (46, 66)
                // and (74, 66) and the mouth at (60, 102) are drawn over it, so the big-eyes test
                // can tap an eye by these coordinates.
                if (inside(x, y, 60, 78, 38, 52)) c = Color.rgb(200 + n, 160 + n / 2, 135 + n / 3);
                if (inside(x, y, 46, 66, 6, 4) || inside(x, y, 74, 66, 6, 4)) c = Color.rgb(35, 25, 25);
                if (inside(x, y, 60, 102, 12, 3)) c = Color.rgb(170, 70, 80);
                b.setPixel(x, y, c);
            }
        }
        DeviceHost.writePicture(folder, "face.jpg", b, 95);
        device = new DeviceHost(new File("target/screens-beauty"));
        device.addPictures(folder);
        device.openHome();
        if (homeEntry == null) device.tapTool(1); else device.tap(homeEntry);
        device.pickFirst();
        // The message names whatever activity ended up on top.
        assertTrue(String.valueOf(device.top()), device.top() instanceof BeautyActivity);
        return (BeautyActivity) device.top();
    }

    @Test
    public void smootherAppliedWithItsSliderComparedAndSaved() throws Exception {
        BeautyActivity beauty = openEditor();
        assertNotNull(beauty.mainBitmap);
        Bitmap original = beauty.mainBitmap;
        device.tap("ll_smoother");
        // The smoother's preview task is awaited before the slider moves; the drag then starts
        // smoothTask.
        finish(beauty.smootherFragment.previewTask);
        drag((SeekBar) beauty.findViewById(R.id.smoother_seekbar), 0.8f);
        finish(beauty.smootherFragment.smoothTask);
        Bitmap smoothed = beauty.smootherFragment.sourceBitmap;
        assertNotNull(smoothed);
        assertFalse(smoothed.sameAs(original));
        // assertSame: the main view shows the fragment's bitmap object itself, not a copy of it.
        assertSame(smoothed, shown(beauty));

        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        assertTrue(shown(beauty).sameAs(beauty.originalBitmap));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertSame(smoothed, shown(beauty));

        // Copied now so the check compares pixel values taken before apply.
        Bitmap expected = smoothed.copy(smoothed.getConfig(), false);
        device.tap("beauty_apply");
        assertTrue(beauty.mainBitmap.sameAs(expected));

        // Saving must keep the picture's size.
        int width = beauty.mainBitmap.getWidth(), height = beauty.mainBitmap.getHeight();
        Bitmap result = BitmapFactory.decodeFile(save(beauty).getPath());
        assertEquals(width, result.getWidth());
        assertEquals(height, result.getHeight());
    }

    @Test
    public void skinToneWarmedSkinBrightenedAndRetouchedWithTheirSlidersComparedAndApplied() throws Exception {
        BeautyActivity beauty = openEditor();
        // Copied before any tool, so later checks compare against pixels no tool has touched.
        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_skin_color");
        drag((SeekBar) beauty.findViewById(R.id.skintone_seekbar), 0.1f);
        finish(beauty.skinToneFragment.colorTask);
        Bitmap warm = beauty.skinToneFragment.bitmap;
        // A warmer tone adds red (shift 16) and leaves green (shift 8) exactly as it was.
        assertTrue(channel(warm, 16) > channel(before, 16));
        assertEquals(channel(before, 8), channel(warm, 8));
        assertSame(warm, shown(beauty));
        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        assertSame(beauty.originalBitmap, shown(beauty));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertSame(warm, shown(beauty));
        Bitmap expected = warm.copy(warm.getConfig(), false);
        device.tap("beauty_apply");
        assertTrue(beauty.mainBitmap.sameAs(expected));

        device.tap("ll_bright_skin");
        // The brighten tool's loading task is awaited before its slider moves.
        finish(beauty.brightSkinFragment.loadingHelper);
        drag((SeekBar) beauty.findViewById(R.id.brighten_seekbar), 0.9f);
        finish(beauty.brightSkinFragment.brightenTask);
        Bitmap bright = beauty.brightSkinFragment.bitmap;
        assertTrue(brightness(bright) > brightness(beauty.mainBitmap));
        assertSame(bright, shown(beauty));
        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        assertSame(beauty.originalBitmap, shown(beauty));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertSame(bright, shown(beauty));
        // expected now holds the brightened picture, which the retouch step must leave unchanged.
        expected = bright.copy(bright.getConfig(), false);
        device.tap("beauty_apply");
        assertTrue(beauty.mainBitmap.sameAs(expected));

        // The retouch slider's listener ignores every change, so applying leaves the picture as it was.
        device.tap("ll_retouch");
        drag((SeekBar) beauty.findViewById(R.id.retouch_seekbar), 0.7f);
        device.tap("beauty_apply");
        assertTrue(beauty.mainBitmap.sameAs(expected));
    }

    @Test
    public void brushAndConcealPaintWithTheirSizeSliderComparedAndApplied() throws Exception {
        BeautyActivity beauty = openEditor();
        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_brush");
        // The size is set before the stroke, so the brush paints a wider line.
        drag((SeekBar) beauty.findViewById(R.id.beauty_size_seekbar), 0.8f);
        swipe(beauty.brushView);
        compare(beauty, beauty.brushView);
        apply(beauty, before, "brush");

        before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_conceal");
        // Brush and conceal share the same size slider.
        drag((SeekBar) beauty.findViewById(R.id.beauty_size_seekbar), 0.8f);
        swipe(beauty.concealView);
        compare(beauty, beauty.concealView);
        apply(beauty, before, "conceal");
    }

    @Test
    public void hairLipGlitterAndMakeupPaintWithTheirSlidersComparedAndApplied() throws Exception {
        BeautyActivity beauty = openEditor();
        String[] tools = {"ll_hair_color", "ll_lip_color", "ll_glitter", "ll_makeup"};
        // Paired with tools by index; hair colour and lip colour share one view.
        View[] views = {beauty.hairAndLipColorView, beauty.hairAndLipColorView, beauty.glitterView, beauty.makeupView};
        for (int i = 0; i < tools.length; i++) {
            Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
            device.tap(tools[i]);
            // Only the lip tool (i = 1) waits for a face task first.
            if (i == 1) finish(beauty.lipColorFragment.faceTask);
            drag((SeekBar) beauty.findViewById(R.id.beauty_size_seekbar), 0.8f);
            // Full alpha, so each stroke shows as strongly as it can for the compare and apply
            // checks.
            drag((SeekBar) beauty.findViewById(R.id.beauty_alpha_seekbar), 1f);
            swipe(views[i]);
            compare(beauty, views[i]);
            apply(beauty, before, tools[i]);
        }
    }

    @Test
    public void eyesEnlargedAndFaceSlimmedOnTheFoundFaceWithTheirSliders() throws Exception {
        BeautyActivity beauty = openEditor();
        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_big_eyes");
        // Eyes are found before any warp; faceDetected reports that the search succeeded.
        finish(beauty.bigEyesFragment.faceDetectTask);
        assertTrue(beauty.faceDetected);
        finish(beauty.bigEyesFragment.warpTask);
        drag((SeekBar) beauty.findViewById(R.id.sb_big_eyes_size), 0.9f);
        // warpTask is read again after the drag, so this awaits the warp the slider started.
        finish(beauty.bigEyesFragment.warpTask);
        compare(beauty, beauty.bigEyesView);
        // By hand: a tap on an eye enlarges it further.
        device.tap("ll_auto_manual");
        // ll_auto_manual switches to manual mode, whose options must then show.
        assertTrue(beauty.findViewById(R.id.big_eyes_manual_options).isShown());
        Bitmap auto = snap(beauty.bigEyesView);
        Rect face = beauty.bigEyesView.getImageRect();
        // Maps the drawn left eye at (46, 66) of the 120 by 160 picture into the view: for an
        // image rect 240 wide starting at x = 60, x = 60 + 240 × 46/120 = 152.
        tapAt(beauty.bigEyesView, face.left + face.width() * 46 / 120f, face.top + face.height() * 66 / 160f);
        assertFalse(snap(beauty.bigEyesView).sameAs(auto));
        apply(beauty, before, "big eyes");

        before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_slim_face");
        finish(beauty.slimFaceFragment.previewTask);
        // The preview and mesh tasks are awaited in turn, then the mesh task again after the
        // slider.
        finish(beauty.slimFaceFragment.meshTask);
        drag((SeekBar) beauty.findViewById(R.id.sb_slim_face_size), 0.9f);
        finish(beauty.slimFaceFragment.meshTask);
        compare(beauty, beauty.slimFaceView);
        apply(beauty, before, "slim face");
    }

    @Test
    public void eyeLashesPlacedOnTheFoundEyesFadedWithTheSliderAppliedComparedAndSaved() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("ll_eye_lash");
        // The lash tool's face search runs as the editor's pendingTask.
        finish(beauty.pendingTask);
        assertTrue(beauty.faceDetected);
        // The picture as the decor editor shows it, before any decoration.
        RectF picture = beauty.decorImageView.getBitmapRect();
        // Crops the decor view's snapshot to the picture's rect, so plain has the picture's own
        // width for the size check later.
        Bitmap plain = Bitmap.createBitmap(snap(beauty.decorImageView), (int) picture.left, (int) picture.top, (int) picture.width(), (int) picture.height());
        RecyclerView items = beauty.findViewById(R.id.rv_beauty_decor);
        // The first pick of a user who has not paid asks for a rating instead; back closes it.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        // The dialog is the newest root view, the last one in the list.
        View dialog = device.rootViews().get(device.rootViews().size() - 1);
        assertNotNull(dialog.findViewById(R.id.rate_star_view));
        // Back is sent as down and up key events straight to the dialog's root view.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        device.settle();
        // The container's one child stays alone: dismissing the dialog placed no lash.
        assertEquals(1, beauty.decorContainer.getChildCount());
        // The second pick of the same item now places the lashes.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        // One lash over each eye.
        assertEquals(3, beauty.decorContainer.getChildCount());
        drag(beauty.decorSeekBar, 0.5f);
        // The alpha that the slider's progress maps to must be partial, strictly between 0 and
        // 255, and both lashes must carry it.
        int alpha = beauty.decorEditFragment.progressToAlpha(beauty.decorSeekBar.getProgress());
        assertTrue(alpha > 0 && alpha < 255);
        // Children 1 and 2 are the lashes; child 0 was there before any pick.
        for (int i = 1; i < 3; i++) assertEquals(alpha, ((ScaleRotateView) beauty.decorContainer.getChildAt(i)).getDecorAlpha());

        device.tap("beauty_float_button");
        device.tap("beauty_apply");
        Bitmap decorated = beauty.mainBitmap;
        assertEquals(plain.getWidth(), decorated.getWidth());
        // The lashes darken the mean, so decorated is less bright than plain.
        assertTrue(brightness(decorated) < brightness(plain));
        // While decorating the editor's own picture is hidden; on the result, holding compare shows the original.
        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        assertTrue(shown(beauty).sameAs(beauty.originalBitmap));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertSame(decorated, shown(beauty));

        Bitmap result = BitmapFactory.decodeFile(save(beauty).getPath());
        assertEquals(decorated.getWidth(), result.getWidth());
        assertEquals(decorated.getHeight(), result.getHeight());
    }

    @Test
    public void aBlackAndWhiteBeautyFilterShowsOnThePictureAndInTheSavedOne() throws Exception {
        BeautyActivity beauty = openEditor();
        assertFalse(grey(beauty.mainBitmap));
        // Black is a Prime filter: this user has paid.
        PreferenceManager.getDefaultSharedPreferences(beauty).edit().putBoolean("is_prime_month", true).apply();
        device.tap("ll_beauty_filter");
        // Page 8 of the menu pager is the filter menu.
        assertEquals(8, beauty.menuPager.getCurrentItem());
        RecyclerView filters = (RecyclerView) device.shown("filters_list");
        // Position 2 is the black filter; its icon takes the click, not the whole row.
        filters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon).performClick();
        // The filter is worked out in the fragment's backgroundTask.
        finish(beauty.filterFragment.backgroundTask);
        Bitmap filtered = shown(beauty);
        assertTrue(grey(filtered));
        device.tap("beauty_apply");
        // Waited for, because apply assigns mainBitmap after the tap returns.
        device.waitFor(() -> beauty.mainBitmap == filtered);
        assertTrue(grey(BitmapFactory.decodeFile(save(beauty).getPath())));
    }

    @Test
    public void aHairColourStrokeShowsUndoWhichTakesItAwayAndRedoBringsItBack() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("ll_hair_color");
        // The stroke is checked on the view's own drawing, where undo and redo act.
        Bitmap before = snap(beauty.hairAndLipColorView);
        swipe(beauty.hairAndLipColorView);
        Bitmap stroked = snap(beauty.hairAndLipColorView);
        assertFalse(stroked.sameAs(before));
        // Undo must restore the exact earlier pixels, and redo the exact stroked ones.
        device.tap("beauty_undo");
        assertTrue(snap(beauty.hairAndLipColorView).sameAs(before));
        device.tap("beauty_redo");
        assertTrue(snap(beauty.hairAndLipColorView).sameAs(stroked));
    }

    @Test
    public void concealAndWrinklesApplyOrCancelBackToTheToolMenu() throws Exception {
        BeautyActivity beauty = openEditor();
        for (String tool : new String[]{"ll_conceal", "ll_wrinkles"}) {
            device.tap(tool);
            // Wrinkles paints on concealView too.
            swipe(beauty.concealView);
            device.tap("beauty_apply");
            // After apply the tool menu, with ll_brush, is shown again.
            assertTrue(tool, beauty.findViewById(R.id.ll_brush).isShown());
        }
        device.tap("ll_conceal");
        // Cancel also returns to the tool menu.
        device.tap("beauty_cancel");
        assertTrue(beauty.findViewById(R.id.ll_brush).isShown());
    }

    @Test
    public void lipsTintedAtTheirStartingAlphaAndTeethWhitenedInTheSavedPicture() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("ll_lip_color");
        finish(beauty.lipColorFragment.faceTask);
        Bitmap tinted = snap(beauty.hairAndLipColorView);
        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        // At the lip tool's starting alpha the tint alone must change over 100 pixels, seen by
        // holding compare.
        assertTrue(changed(snap(beauty.hairAndLipColorView), tinted, -1) > 100);
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        device.tap("beauty_cancel");

        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_teeth_white");
        swipe(beauty.hairAndLipColorView);
        device.tap("beauty_apply");
        // Sign 1 counts only brightened pixels, so over 100 of them must be whiter in the saved
        // file.
        assertTrue(changed(before, BitmapFactory.decodeFile(save(beauty).getPath()), 1) > 100);
    }

    @Test
    public void brushUndoAndRedoShowAfterAnApplyAndRedoAfterTheLastUndo() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("ll_brush");
        swipe(beauty.brushView);
        device.tap("beauty_apply");
        // Taken after the first apply, so the second stroke, undone and then redone, must still
        // reach the picture.
        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_brush");
        swipe(beauty.brushView);
        device.tap("beauty_undo");
        device.tap("beauty_redo");
        device.tap("beauty_apply");
        assertFalse(beauty.mainBitmap.sameAs(before));
    }

    @Test
    public void editItemAndGotoBeautyOpenTheOtherEditorOnThePicture() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("goto_edit");
        // The beauty editor finishes as the photo editor opens on the same file.
        assertTrue(beauty.isFinishing());
        EditImageActivity editor = (EditImageActivity) device.top();
        assertEquals(beauty.imagePath, editor.filePath);
        // Within the photo editor's first 1.5 s; the editor's delayed menu step then finds it closed.
        device.tap("goto_beauty");
        assertTrue(editor.isFinishing());
        assertEquals(beauty.imagePath, ((BeautyActivity) device.top()).imagePath);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void lipstickEntryOfTheHomePageOpensTheLipTool() throws Exception {
        // The home page's lipstick entry opens the editor on page 2, the lip tool.
        BeautyActivity beauty = openEditor("lipstick");
        finish(beauty.lipColorFragment.faceTask);
        assertEquals(2, beauty.menuPager.getCurrentItem());
        assertTrue(beauty.hairAndLipColorView.isShown());
    }

    /** How many pixels of after differ from before by more than 40 in the sum of their channels; sign 1 counts brighter ones, -1 any. */
    private static int changed(Bitmap before, Bitmap after, int sign) {
        int n = 0;
        for (int y = 0; y < before.getHeight(); y++) {
            for (int x = 0; x < before.getWidth(); x++) {
                // Per pixel, d is the signed sum of the channel changes and dist the unsigned one.
                // A pixel going from (100,100,100) to (130,120,110) gives d = dist = 60 and counts
                // for both signs. One going to (60,100,100) gives dist 40, which is not over 40,
                // so it never counts. after must be at least as large as before.
                int a = before.getPixel(x, y), b = after.getPixel(x, y);
                int d = Color.red(b) - Color.red(a) + Color.green(b) - Color.green(a) + Color.blue(b) - Color.blue(a);
                int dist = Math.abs(Color.red(b) - Color.red(a)) + Math.abs(Color.green(b) - Color.green(a)) + Math.abs(Color.blue(b) - Color.blue(a));
                if (sign > 0 ? d > 40 : dist > 40) n++;
            }
        }
        return n;
    }

    /** Taps save on the main bar and the dialog's Save button; returns the one picture written to DCIM/Camera or Camera X. */
    private File save(BeautyActivity beauty) throws InterruptedException {
        // Files already there are listed first, so only what this save adds is left after
        // removeAll.
        List<File> before = DeviceHost.savedImages("IMG_.*\\.(jpg|png)");
        device.tap("beauty_save");
        boolean clicked = false;
        // Every root view is searched, because the Save dialog is its own window.
        for (View root : device.rootViews()) clicked |= DeviceHost.clickButton(root, "Save");
        assertTrue(clicked);
        // The write runs in the editor's pendingTask.
        finish(beauty.pendingTask);
        List<File> saved = DeviceHost.savedImages("IMG_.*\\.(jpg|png)");
        saved.removeAll(before);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isFile());
        return saved.get(0);
    }

    /** Whether every pixel is grey: its red, green and blue within 12 of each other. */
    private static boolean grey(Bitmap b) {
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                int max = Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c)));
                // (120, 128, 131) spans 11 and counts as grey; the first pixel spanning over 12
                // ends the check.
                if (max - Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c))) > 12) return false;
            }
        }
        return true;
    }

    private static boolean inside(int x, int y, int cx, int cy, int rx, int ry) {
        // Ellipse test on normalised offsets: with centre (60, 78) and radii 38 and 52, the point
        // (98, 78) gives dx = 1 and dy = 0, and lies inside, on the edge.
        float dx = (x - cx) / (float) rx, dy = (y - cy) / (float) ry;
        return dx * dx + dy * dy <= 1;
    }

    /**
     * Gives the program's worker task the time it takes, running the screen's messages meanwhile
     * (as a device does), then lets everything it hands on settle.
     */
    private void finish(AsyncTask task) throws InterruptedException {
        assertNotNull(task);
        // At most 3000 rounds of 10 ms, about 30 s in all. The sleep gives the task's thread real
        // time, and idleFor runs the main looper's messages that fall due in the same 10 ms.
        for (int i = 0; i < 3000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails here if the task never finished in that time.
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        // settle then runs what the finished task posted.
        device.settle();
    }

    private Bitmap shown(BeautyActivity beauty) {
        // The main image view must hold a FastBitmapDrawable, or the cast fails.
        return ((FastBitmapDrawable) beauty.mainImageView.getDrawable()).getBitmap();
    }

    private void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // A single pointer at the view's centre. Down and up are sent by separate calls, so a test
        // can check the view in between.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Settles so the view's response is drawn before the caller snapshots it.
        device.settle();
    }

    /** Drags the slider's thumb from its start to that share of its width, as a finger does. */
    private void drag(SeekBar bar, float share) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The track runs between the paddings: for width 300 with 16 px on each side and share
        // 0.8, x1 = 16 + 0.8 × 268 = 230.4.
        float x0 = bar.getPaddingLeft(), x1 = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Two moves and then up, so the bar sees a drag, not a jump.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y, 0));
        device.settle();
        device.report("slider " + bar.getProgress());
    }

    /** The mean of the red, green and blue values of all pixels. */
    private static double brightness(Bitmap b) {
        long sum = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
            }
        }
        // The sum is a long, since at 765 per pixel it would pass int range beyond about 2.8
        // million pixels.
        return sum / (3.0 * b.getWidth() * b.getHeight());
    }

    /** The sum of one colour channel (16 red, 8 green, 0 blue) over all pixels. */
    private static long channel(Bitmap b, int shift) {
        long sum = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // For 0xFF102030, shift 16 gives 0x10, shift 8 gives 0x20 and shift 0 gives 0x30;
                // the mask drops alpha and the higher channels.
                sum += (b.getPixel(x, y) >> shift) & 0xff;
            }
        }
        return sum;
    }

    /** Draws a finger stroke across the middle of the view. */
    private void swipe(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        float x0 = v.getWidth() * 0.3f, x1 = v.getWidth() * 0.7f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves 20 ms apart, from 30% to 70% of the width, each drifting 2 px lower,
            // ending 16 px below the centre line.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y + 2 * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y + 16, 0));
        device.settle();
        device.report("stroke on " + v.getClass().getSimpleName());
    }

    private void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point, which the view reads as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        device.settle();
    }

    /** Holding compare shows the picture before the tool, letting go shows the tool's work again. */
    private void compare(BeautyActivity beauty, View v) {
        // Snapshots of the view, not mainBitmap, because the tool shows its work on its own view
        // until it is applied.
        Bitmap edited = snap(v);
        press(beauty.compareButton, MotionEvent.ACTION_DOWN);
        // If the tool changed nothing visible, this fails, since compare would show the same
        // picture.
        assertFalse(snap(v).sameAs(edited));
        press(beauty.compareButton, MotionEvent.ACTION_UP);
        assertTrue(snap(v).sameAs(edited));
    }

    /** Applies the tool: the editor's picture is no longer the one before it, and keeps its size. */
    private void apply(BeautyActivity beauty, Bitmap before, String tool) {
        // before must be a copy taken before the tool; a shared bitmap would compare equal.
        device.tap("beauty_apply");
        assertFalse(tool, beauty.mainBitmap.sameAs(before));
        assertEquals(before.getWidth(), beauty.mainBitmap.getWidth());
    }

    private static Bitmap snap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // The view must be laid out, since createBitmap rejects a zero width or height.
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void aBrushStrokeThatASecondFingerTurnsIntoAPinchLeavesNoMarkOnTheAppliedPicture() throws Exception {
        BeautyActivity beauty = openEditor();
        Bitmap before = beauty.mainBitmap.copy(beauty.mainBitmap.getConfig(), false);
        device.tap("ll_brush");
        View v = beauty.brushView;
        long t = SystemClock.uptimeMillis();
        // The stroke moves from 30% to 50% of the width before the second finger lands.
        float y = v.getHeight() / 2f, x0 = v.getWidth() * 0.3f, x1 = v.getWidth() * 0.5f;
        // One finger starts a stroke, a second finger lands to zoom, then both lift.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y + 30, 0));
        // Pointer index 1 goes down: the index is shifted into the action's upper bits.
        v.dispatchTouchEvent(twoFingers(t, t + 40, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x1, y + 30, x1 + 100, y + 100));
        v.dispatchTouchEvent(twoFingers(t, t + 60, MotionEvent.ACTION_MOVE, x1 - 20, y + 10, x1 + 140, y + 140));
        v.dispatchTouchEvent(twoFingers(t, t + 80, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x1 - 20, y + 10, x1 + 140, y + 140));
        // The first finger lifts last, ending the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1 - 20, y + 10, 0));
        device.settle();
        device.tap("beauty_apply");
        // Nothing of the stroke given up for the pinch is left in the picture.
        assertEquals(0, changed(before, beauty.mainBitmap, -1));
    }

    private static MotionEvent twoFingers(long down, long time, int action, float xa, float ya, float xb, float yb) {
        // Pointer ids 0 and 1 keep the two fingers distinct across the events.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = xa;
        coords[0].y = ya;
        coords[1].x = xb;
        coords[1].y = yb;
        // Two pointers, x and y precision 1, and no meta state, buttons or flags.
        return MotionEvent.obtain(down, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aLashTurnedToMinus150DegreesGrowsWhenItsScaleHandleIsPulledOutward() throws Exception {
        BeautyActivity beauty = openEditor();
        device.tap("ll_eye_lash");
        finish(beauty.pendingTask);
        RecyclerView items = beauty.findViewById(R.id.rv_beauty_decor);
        // The first pick asks for a rating instead; back closes it, and the second places the lashes.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        View dialog = device.rootViews().get(device.rootViews().size() - 1);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        device.settle();
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle();
        ViewGroup frame = beauty.decorContainer;
        // The newest child is one of the placed lashes.
        ScaleRotateView lash = (ScaleRotateView) frame.getChildAt(frame.getChildCount() - 1);
        // The pixels the lash covers before any turn or scale.
        int before = drawn(snap(lash));
        RectF r = new RectF(lash.getRect());
        // The handles sit half their size outside the corners of the lash's rect.
        float hw = lash.handleWidth / 2f, hh = lash.handleHeight / 2f;
        // Selected, turned by its rotate handle 150 degrees anticlockwise, then its scale handle pulled 60 px outward.
        tapAt(frame, r.centerX(), r.centerY());
        // The rotate handle at the top-right corner is turned by -150 degrees round the lash's
        // centre.
        fingerPath(frame, r.centerX(), r.centerY(), r.right + hw, r.top - hh, -150, 0);
        float[] handle = {r.right + hw, r.bottom + hh};
        // The bottom-right scale handle moved with the turn, so its point goes through the lash's
        // matrix first.
        lash.matrix.mapPoints(handle);
        fingerPath(frame, r.centerX(), r.centerY(), handle[0], handle[1], 0, 60);
        // Tapped off, the lash shows alone again, over twice as large as at first.
        tapAt(frame, 5, 5);
        // Over twice the drawn pixels: the 60 px pull outward scales the lash up in both
        // directions.
        assertTrue(drawn(snap(lash)) > 2 * before);
    }

    /** A finger put down at (x, y) that in 8 steps turns by turn degrees round (cx, cy) and moves push px away from it, then lifts. */
    private void fingerPath(View v, float cx, float cy, float x, float y, float turn, float push) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Works in polar form round (cx, cy). From r = 100, with push 60 and turn -150, each step
        // adds 7.5 px and -18.75 degrees, ending at r = 160. With y pointing down, a negative turn
        // goes anticlockwise on screen.
        double r = Math.hypot(x - cx, y - cy), a = Math.atan2(y - cy, x - cx);
        for (int i = 1; i <= 8; i++) {
            x = cx + (float) ((r + push * i / 8) * Math.cos(a + Math.toRadians(turn * i / 8)));
            y = cy + (float) ((r + push * i / 8) * Math.sin(a + Math.toRadians(turn * i / 8)));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        device.settle();
    }

    /** How many pixels of the picture are drawn at all. */
    private static int drawn(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Counts pixels with any alpha, so the transparent background is left out.
                if (Color.alpha(b.getPixel(x, y)) > 0) n++;
            }
        }
        return n;
    }
}
