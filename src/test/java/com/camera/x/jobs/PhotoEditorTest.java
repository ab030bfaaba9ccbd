/*
 * Drives the photo editor end to end under Robolectric with native graphics. Each test opens a
 * one-colour 64 x 48 photo through openEditor, taps tool views by id name, and checks either the
 * editor's mainBitmap or the JPEG written on save. changedPixels and near compare colours channel
 * by channel within a tolerance, because JPEG coding shifts colours a little. The device field is
 * set by openEditor, so it must run before save or any device call. Tests whose tools fetch packs
 * or frames call DeviceHost.startStandIns before opening the editor.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;

import app.background.ShapeResources;
import app.crop.StickerFragment;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start, a user opens a photo in the editor, uses its tools and saves the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /** The picked photo: one plain colour, 64 x 48. */
    private static final int COLOUR = 0xFF604080;

    /**
     * Gives each test a fresh folder for the picked photo, which JUnit deletes after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Assigned only in openEditor; save() and the tests read it afterwards, so it is null until a
     * test has opened the editor.
     */
    private DeviceHost device;

    /** Home -> edit tool -> picker -> the picked photo opens in the editor; then the views with those id names are tapped in turn. */
    private EditImageActivity openEditor(String screens, String... taps) throws Exception {
        // Each test passes its own folder name, so the screens of one test do not overwrite those
        // of another.
        device = new DeviceHost(new File("target/" + screens));
        EditImageActivity editor = (EditImageActivity) device.openWithPhoto(tmp.newFolder("pics"), COLOUR, 0);
        // Taps run in the order given, so a tool's button must come before its options and before
        // "apply".
        for (String id : taps) device.tap(id);
        return editor;
    }

    /** Whether two colours agree within tolerance in each channel (the photo is a JPEG). */
    private static boolean near(int a, int b, int tolerance) {
        // Shifts of 0, 8, 16 and 24 reach the blue, green, red and alpha bytes of an ARGB int. For
        // example, blue bytes 0x10 and 0x15 differ by 5, which exceeds a tolerance of 4, so the
        // result is false.
        for (int shift = 0; shift <= 24; shift += 8) {
            // The mask drops the sign bits that >> copies down from the alpha byte, so each
            // channel is read as 0 to 255.
            if (Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF)) > tolerance) return false;
        }
        return true;
    }

    /** How many pixels of the editor's picture differ from the picked photo's colour. */
    private static int changedPixels(EditImageActivity editor) {
        // Uses the tight tolerance of 4 for the in-memory picture; checks on saved files call the
        // other overload with a looser value.
        return changedPixels(editor.mainBitmap, 4);
    }

    /** How many pixels of the picture differ from the picked photo's colour by more than tolerance. */
    private static int changedPixels(Bitmap b, int tolerance) {
        // Scans every pixel, so a result of 64 * 48 = 3072 means all pixels changed and 0 means
        // none did.
        int changed = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (!near(b.getPixel(x, y), COLOUR, tolerance)) changed++;
            }
        }
        return changed;
    }

    @Test
    public void pickedPhotoOpensInTheEditorAndSavesToTheCameraFolder() throws Exception {
        EditImageActivity editor = openEditor("screens-editor");
        assertNotNull(editor.mainBitmap);
        assertEquals(64, editor.originalWidth);
        // Lists the images already there, so that removeAll below leaves only the file this save
        // created, even when earlier runs left files behind.
        List<File> before = DeviceHost.savedImages("IMG_.*\\.jpg");
        device.tap("save_btn");
        boolean clicked = false;
        // The Save button sits in a dialog window, so every root is tried; |= keeps the result
        // true once any root has clicked it.
        for (View root : device.rootViews()) clicked |= DeviceHost.clickButton(root, "Save");
        assertTrue(clicked);
        // Lets the save finish before the folder is listed again.
        device.settle();
        List<File> saved = DeviceHost.savedImages("IMG_.*\\.jpg");
        saved.removeAll(before);
        assertEquals(1, saved.size());
        // Decoding checks that the new file is a readable image, not just that it exists.
        Bitmap result = BitmapFactory.decodeFile(saved.get(0).getPath());
        assertNotNull(result);
    }

    @Test
    public void aVintageFilterIsAppliedToThePicture() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-filter", "btn_fliter");
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        // The filter list must hold 12 entries; the one at position 1 is used below.
        assertEquals(12, filters.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so this
        // relies on position 1 being visible.
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        device.settle();
        device.tap("apply");
        // All 3072 pixels must move away from the photo's colour.
        assertEquals(64 * 48, changedPixels(editor));
        // After apply, mode is back to 0.
        assertEquals(0, editor.mode);
    }

    @Test
    public void cropOneToOneMakesTheSquare() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-crop", "btn_crop", "crop_1_1", "apply");
        // A 1:1 crop of 64 x 48 keeps the shorter side, which gives 48 x 48.
        assertEquals(48, editor.mainBitmap.getWidth());
        assertEquals(48, editor.mainBitmap.getHeight());
    }

    @Test
    public void rotateClockwiseTurnsThePictureUpright() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-rotate", "btn_rotate", "rotate_cw", "apply");
        // The rotated picture is captured as shown on screen (in 4 bits a channel): 3 wide to 4 high.
        Bitmap rotated = editor.mainBitmap;
        // width * 4 == height * 3 holds for a 3:4 picture, for example 48 x 64, where 192 equals
        // 192.
        assertEquals(rotated.getWidth() * 4, rotated.getHeight() * 3);
        // The centre is sampled with a tolerance of 12 so that the coarser channels still match.
        assertTrue(near(COLOUR, rotated.getPixel(rotated.getWidth() / 2, rotated.getHeight() / 2), 12));
    }

    @Test
    public void adjustingContrastChangesTheColours() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-adjust", "btn_colormatrix", "adjust_contrast");
        SeekBar bar = editor.findViewById(R.id.adjust_seekbar);
        assertTrue(bar.isShown());
        // Setting the progress alone is not treated as a user drag, so the listener from the
        // shadow is then called by hand with fromUser true.
        bar.setProgress(bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, change and stop are called in the order of a real drag, in case the work is done
        // on stop.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, bar.getMax(), true);
        drag.onStopTrackingTouch(bar);
        device.settle();
        device.tap("apply");
        assertEquals(64 * 48, changedPixels(editor));
    }

    @Test
    public void typedTextIsDrawnOnThePicture() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-text", "btn_text");
        android.widget.EditText input = editor.findViewById(R.id.text_input);
        input.setText("Hello");
        device.settle();
        device.tap("apply");
        int changed = changedPixels(editor);
        // Text covers part of the picture: more than none, fewer than all 3072 pixels.
        assertTrue("text pixels: " + changed, changed > 0 && changed < 64 * 48);
    }

    @Test
    public void textTypedInASecondTextSessionIsDrawnToo() throws Exception {
        // After one text is applied, text typed when the tool is opened again still reaches the sticker.
        EditImageActivity editor = openEditor("screens-editor-text2", "btn_text");
        android.widget.EditText input = editor.findViewById(R.id.text_input);
        input.setText("Hello");
        device.settle();
        device.tap("apply");
        int first = changedPixels(editor);
        // Reopens the text tool and reuses the EditText found before, which assumes the tool keeps
        // the same view.
        device.tap("btn_text");
        input.setText("World");
        device.settle();
        assertTrue(editor.findViewById(R.id.apply).isShown());
        // Checks that the typed text reached the sticker before it is applied.
        assertEquals("World", editor.textStickerView.text);
        device.tap("apply");
        int both = changedPixels(editor);
        // The second text adds pixels to those of the first.
        assertTrue("text pixels: " + first + " then " + both, both > first);
    }

    @Test
    public void aStickerOfTheFreePackIsDrawnOnThePicture() throws Exception {
        // Called before openEditor, because the sticker panel starts fetching as soon as it opens.
        DeviceHost.startStandIns();
        EditImageActivity editor = openEditor("screens-editor-sticker", "btn_stickers");
        // The panel fetches the packs of the server's config in the background, the free one first.
        RecyclerView grid = (RecyclerView) editor.stickerFragment.pageData.get(0).getChildAt(0);
        // Polls up to 100 times, 50 ms apart (about 5 s), until the grid has items; a timeout does
        // not fail here, but the asserts below do.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            device.settle();
        }
        // The first downloaded entry must come from the arrow pack, the free one.
        assertTrue(StickerFragment.downloaded_res.get(0).contains("/PhotoEditor/Sticker/arrow/"));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        device.settle();
        // A single tap places exactly one sticker in the bank.
        assertEquals(1, editor.stickerView.getBank().size());
        device.tap("apply");
        assertEquals(0, editor.mode);
        int changed = changedPixels(editor);
        assertTrue("sticker pixels: " + changed, changed > 0);
    }

    /** Taps save and the dialog's Save: the picture saved, decoded. */
    private Bitmap save() {
        device.tap("save_btn");
        device.tapButton("Save");
        // Returns the saved file decoded, so callers check what was written rather than the
        // screen.
        return DeviceHost.savedPicture();
    }

    @Test
    public void vignetteDarkensTheCornersOfTheSavedPicture() throws Exception {
        openEditor("screens-editor-vignette", "btn_vignette", "apply");
        Bitmap saved = save();
        // The centre (32, 24) keeps the colour within 12, while the corner (1, 1) must differ by
        // more than 24.
        assertTrue(near(COLOUR, saved.getPixel(32, 24), 12));
        assertTrue(!near(COLOUR, saved.getPixel(1, 1), 24));
    }

    @Test
    public void aTagWithTypedTextLandsOnTheSavedPicture() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-tag", "btn_tag");
        RecyclerView tags = editor.findViewById(R.id.stickers_list);
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        // The tag comes at a random height: it is moved back onto the picture, as a drag would.
        editor.tagStickerView.getChildAt(0).setTranslationY(0);
        editor.tagFragment.textInput.setText("Hello");
        device.settle();
        device.tap("apply");
        // A tolerance of 24 absorbs JPEG noise in the saved file, so only the drawn tag counts.
        assertTrue(changedPixels(save(), 24) > 0);
    }

    @Test
    public void aTagTypedInASecondTagSessionTakesTheText() throws Exception {
        // After one tag is applied, text typed when the tag tool is opened again still reaches the new tag.
        EditImageActivity editor = openEditor("screens-editor-tag2", "btn_tag");
        RecyclerView tags = editor.findViewById(R.id.stickers_list);
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        editor.tagFragment.textInput.setText("Hello");
        device.settle();
        device.tap("apply");
        device.tap("btn_tag");
        // Uses the tag at position 1, a different one from the first session, from the same list
        // found before.
        tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        editor.tagFragment.textInput.setText("World");
        device.settle();
        // The new tag must hold the text typed in this session.
        assertEquals("World", editor.tagStickerView.getCurrentTag().getText());
    }

    @Test
    public void rotateStartsFromTheFilteredPicture() throws Exception {
        EditImageActivity editor = openEditor("screens-editor-rotate-filtered", "btn_fliter");
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        device.settle();
        device.tap("apply");
        // The filtered centre colour is recorded before the rotate and mirror sessions.
        int filtered = editor.mainBitmap.getPixel(32, 24);
        // The mirror starts from the turned picture, which stays upright.
        for (String id : new String[] {"btn_rotate", "rotate_cw", "apply", "btn_rotate", "horizontal_mirror", "apply"}) device.tap(id);
        Bitmap saved = save();
        // One clockwise turn of a 64 x 48 picture makes it taller than wide, and the mirror keeps
        // that.
        assertTrue(saved.getHeight() > saved.getWidth());
        // The centre must still show the filtered colour, not the original one, within 16.
        assertTrue(near(filtered, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 16));
    }

    @Test
    public void aShapeFrameWhitensThePictureAroundItsShape() throws Exception {
        DeviceHost.startStandIns();
        EditImageActivity editor = openEditor("screens-editor-frame", "btn_shape", "frame_simple");
        // Waits until the frame assets are ready before choosing a frame.
        device.waitFor(() -> ShapeResources.isFrameReady(editor));
        device.tap("frame_simple");
        // Picks the item at index 1 of frame_list.
        device.tapItem("frame_list", 1);
        device.tap("apply");
        Bitmap saved = save();
        assertTrue(near(COLOUR, saved.getPixel(32, 24), 16));
        // Outside the shape the corner turns near white.
        assertTrue(near(Color.WHITE, saved.getPixel(1, 1), 16));
    }

    @Test
    public void aFilterStrengthAfterACropKeepsTheCroppedSize() throws Exception {
        // A filter at part strength, applied; then a 1:1 crop; then a filter at part strength again.
        EditImageActivity editor = openEditor("screens-editor-filter-crop", "btn_fliter");
        // Looked up once; both sessions assume the same SeekBar stays in the view tree.
        SeekBar bar = editor.findViewById(R.id.filter_seekbar);
        // Session 0 applies only the filter; session 1 crops to 1:1 first and then filters again.
        for (int session = 0; session < 2; session++) {
            if (session == 1) {
                for (String id : new String[] {"btn_crop", "crop_1_1", "apply", "btn_fliter"}) device.tap(id);
                // The crop must already have made the picture 48 wide before the second filter
                // runs.
                assertEquals(48, editor.mainBitmap.getWidth());
            }
            RecyclerView filters = editor.findViewById(R.id.filters_list);
            filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
            device.settle();
            SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
            // 50 sets a part strength, applied through the same by-hand drag calls as in the
            // contrast test.
            bar.setProgress(50);
            drag.onStartTrackingTouch(bar);
            drag.onProgressChanged(bar, 50, true);
            drag.onStopTrackingTouch(bar);
            device.settle();
            device.tap("apply");
        }
        Bitmap saved = save();
        // The second filter must keep the square made by the crop.
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-xhdpi")
    public void aShapeFrameOnASquarePictureInLandscapeKeepsItSquare() throws Exception {
        // On a wide screen the frame preview is wider than it is high; a 1:1 crop makes the picture square.
        DeviceHost.startStandIns();
        // The crop is applied before the shape tool opens, so the frame starts from a square
        // picture.
        EditImageActivity editor = openEditor("screens-editor-frame-land", "btn_crop", "crop_1_1", "apply", "btn_shape", "frame_simple");
        assertEquals(editor.mainBitmap.getWidth(), editor.mainBitmap.getHeight());
        device.waitFor(() -> ShapeResources.isFrameReady(editor));
        device.tap("frame_simple");
        device.tapItem("frame_list", 1);
        device.tap("apply");
        Bitmap saved = save();
        assertEquals(saved.getWidth(), saved.getHeight());
    }
}
