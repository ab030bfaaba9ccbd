/*
 * Robolectric tests of the photo picker, its preview, the saved-works screens and the video
 * screens. addPhotos writes three 40 x 30 PNGs (red, green, blue) into an album, creating the
 * DeviceHost if none exists yet, and openToolScreen then opens home and taps the tool at the given
 * index. Tool 2 leads to the collage picker and tool 7 to the saved works, where firstWork skips
 * header rows to reach a photo. addVideo writes a four-second MP4 and registers it in the media
 * store as the newest item, so openVideo's first work is that clip.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;
import app.ui.ShowProductionImageFragment;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;
import com.image.singleselector.videoclip.VideoTrimActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.ss.camera.MainActivity;
import com.telvivo.photolib.collage.PuzzleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.TextTrackImpl;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** From the program's start: picking one and several photos, a preview, the saved works (view, delete) and a saved video (played, trimmed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class GalleryPickTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Created by addPhotos only while still null. addVideo and the share-panel test create it
     * directly, and addPhotos then reuses the same host, so a clip added earlier stays visible.
     */
    private DeviceHost device;

    /** Starts the program with three photos on the device and taps the home page's tool at that place. */
    private ImageSelectorActivity openTool(int place) throws IOException {
        openToolScreen(place);
        assertTrue(device.top() instanceof ImageSelectorActivity);
        return (ImageSelectorActivity) device.top();
    }

    private Activity openToolScreen(int place) throws IOException {
        addPhotos("Camera");
        device.openHome();
        RecyclerView buttons = device.top().findViewById(R.id.rv_home_btn);
        // getChildAt(place) matches adapter position place only while the home button list shows
        // from its first item.
        buttons.getChildAt(place).findViewById(R.id.layout).performClick();
        device.settle();
        device.report("tool " + place);
        return device.top();
    }

    /** Puts three photos (red, green, blue) into that folder of the device. */
    private void addPhotos(String album) throws IOException {
        // newFolder("pics") can run once per test, so addPhotos must not be called twice in one
        // test.
        File folder = tmp.newFolder("pics");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            DeviceHost.writePicture(folder, "photo" + i + ".png", b, 100);
        }
        if (device == null) device = new DeviceHost(new File("target/screens-gallery"));
        device.addPictures(folder, album);
    }

    /** The first photo cell of the saved works' grid (the grid puts a day header first). */
    private View firstWork(ImageProductionActivity works) {
        for (int i = 0; i < works.mediaAdapter.getItemCount(); i++) {
            // viewType 1 marks a photo row. findViewByPosition returns null for rows not laid out,
            // which the assert turns into a failure.
            if (((MediaItem) works.mediaAdapter.items.get(i)).viewType == 1) {
                View v = works.recyclerView.getLayoutManager().findViewByPosition(i);
                assertNotNull(v);
                return v;
            }
        }
        throw new AssertionError("the saved works show no photo");
    }

    private View cell(int index) {
        RecyclerView grid = device.top().findViewById(R.id.rv_image);
        // index counts visible grid children, not adapter positions.
        assertTrue(grid.getChildCount() > index);
        return grid.getChildAt(index);
    }

    @Test
    public void editToolTakesOnePickedPhoto() throws IOException {
        openTool(0);
        cell(0).performClick();
        device.settle();
        device.tap("confirm");
        assertTrue(device.top() instanceof EditImageActivity);
        // The edit screen receives the one picked photo as FILE_PATH: a .png that exists.
        String path = device.top().getIntent().getStringExtra(EditImageActivity.FILE_PATH);
        assertNotNull(path);
        assertTrue(path.endsWith(".png") && new File(path).exists());
    }

    @Test
    public void collageTakesSeveralPickedPhotos() throws IOException {
        openTool(2);
        cell(0).performClick();
        cell(1).performClick();
        device.settle();
        device.tap("confirm");
        assertTrue(device.top() instanceof PuzzleActivity);
        // The collage screen gets the two picks in select_result, and they must be different
        // paths.
        ArrayList<String> paths = device.top().getIntent().getStringArrayListExtra("select_result");
        assertEquals(2, paths.size());
        assertTrue(!paths.get(0).equals(paths.get(1)));
    }

    @Test
    public void previewShowsThePhotoAndSelectsIt() throws IOException {
        ImageSelectorActivity picker = openTool(2);
        // image_zoom_out opens the preview. preview_select then closes it and adds the photo, and
        // the counter shows (1).
        cell(1).findViewById(R.id.image_zoom_out).performClick();
        device.settle();
        assertEquals(View.VISIBLE, picker.previewLayout.getVisibility());
        assertNotNull(picker.currentImage);
        device.tap("preview_select");
        assertEquals(View.GONE, picker.previewLayout.getVisibility());
        assertEquals(1, picker.selectedImages.size());
        assertEquals("(1)", picker.selectedCountText.getText().toString());
    }

    @Test
    public void previewInfoTellsThePreviewedPhoto() throws IOException {
        ImageSelectorActivity picker = openTool(2);
        ContentValues undated = new ContentValues();
        undated.putNull("datetaken");
        // A null where clause updates every image row, so every photo loses its datetaken before
        // the preview opens.
        device.app.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, undated, null, null);
        cell(1).findViewById(R.id.image_zoom_out).performClick();
        device.settle();
        String path = picker.currentImage.getPath();
        device.tap("preview_info");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info != null && info.isShowing());
        String name = new File(path).getName();
        // The title is the label, " : " and the file name without extension; for example
        // photo1.png gives photo1.
        assertEquals(device.app.getString(R.string.image_title) + " : " + name.substring(0, name.lastIndexOf('.')),
                ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals(device.app.getString(R.string.image_path) + " : " + path, ((TextView) info.findViewById(R.id.path)).getText().toString());
    }

    @Test
    public void savedWorksPageSlidesItsSharePanelUp() {
        // The program starts anew: its saved-works page is not set up yet.
        ShowProductionImageFragment.pendingInit = true;
        device = new DeviceHost(new File("target/screens-gallery"));
        device.launch();
        device.tap("splash_start");
        device.tap("gallery");
        View panel = device.top().findViewById(R.id.my_snackbar);
        assertFalse(panel.isShown());
        device.tap("share");
        assertTrue(panel.isShown());
        // Once shown, the panel must have slid fully into place, with translationY within 0.5 of
        // 0.
        assertEquals(0f, panel.getTranslationY(), 0.5f);
    }

    @Test
    public void savedWorksShowOneAndDeleteIt() throws IOException {
        ImageProductionActivity works = (ImageProductionActivity) openToolScreen(7);
        firstWork(works).performClick();
        device.settle();
        assertTrue(device.top() instanceof ShowProductionImageActivity);
        ShowProductionImageActivity shown = (ShowProductionImageActivity) device.top();
        // The three photos from addPhotos appear; the indicator starts at 1/3.
        assertEquals(3, shown.mediaList.size());
        assertEquals("1/3", shown.indicatorText.getText().toString());
        String path = shown.currentPath;
        assertTrue(new File(path).exists());
        device.tap("delete");
        device.tap("delete");
        // After both delete taps the file is gone, the list drops to 2 and the media store holds 2
        // image rows.
        assertTrue(!new File(path).exists());
        assertEquals(2, shown.mediaList.size());
        assertTrue(!shown.mediaList.contains(path));
        Cursor c = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        assertEquals(2, c.getCount());
        c.close();
    }

    @Test
    public void savedWorksPageShowsThePhotosAndDeletesOne() throws IOException {
        // The photos go into the Camera X album here, and the page started by launch must list all
        // three.
        addPhotos("Camera X");
        // A new process: the page sets itself up the first time it is shown.
        ShowProductionImageFragment.pendingInit = true;
        device.launch();
        device.tap("splash_start");
        device.tap("gallery");
        MainActivity main = (MainActivity) device.top();
        assertEquals(2, main.pager.getCurrentItem());
        ShowProductionImageFragment works = main.uiController.cameraFragment;
        // The page loads the saved works in the background.
        device.waitFor(() -> works.imagePaths.size() == 3);
        // The path is taken at itemSelector.position before deleting, so the later check hits the
        // deleted file.
        String path = (String) works.imagePaths.get(works.itemSelector.position);
        device.tap("delete");
        device.tap("delete");
        assertFalse(new File(path).exists());
        assertEquals(2, works.imagePaths.size());
    }

    @Test
    public void unfavouritedWorkStaysOutOfFavourites() throws IOException {
        // A saved photo made favourite and then un-favourited is not back in "My favorite" when the works screen opens anew.
        ImageSelectorLauncher.selectedImages.clear();
        ImageProductionActivity works = (ImageProductionActivity) openToolScreen(7);
        firstWork(works).performClick();
        device.settle();
        ShowProductionImageActivity shown = (ShowProductionImageActivity) device.top();
        device.tap("favorite");
        assertTrue(shown.isFavorite);
        // A second passes between the two favourite taps.
        DeviceHost.waitPast(1000);
        device.tap("favorite");
        assertFalse(shown.isFavorite);
        // Back opens the works screen anew; its albums page lists "My favorite" first.
        device.tap("back");
        device.tap("video_tab");
        View favourites = ((RecyclerView) device.top().findViewById(R.id.rv_folder)).getChildAt(0);
        assertEquals(device.app.getString(R.string.my_favorite), ((TextView) favourites.findViewById(R.id.tv_folder_name)).getText().toString());
        // "My favorite" is the first album and must report 0 items.
        assertEquals("0", ((TextView) favourites.findViewById(R.id.tv_folder_size)).getText().toString());
    }

    /** Puts a four-second clip into the device's camera folder and media store, newest of all. */
    private File addVideo() throws IOException {
        // A fresh host is created here, so addPhotos, run later through openVideo, reuses it.
        device = new DeviceHost(new File("target/screens-gallery"));
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/clip.mp4");
        clip.getParentFile().mkdirs();
        TextTrackImpl track = new TextTrackImpl();
        // Four text lines of 1000 ms each, from 0 to 4000 ms, give a four-second movie.
        for (int i = 0; i < 4; i++) track.getSubs().add(new TextTrackImpl.Line(i * 1000L, i * 1000L + 1000L, "s" + i));
        Movie movie = new Movie();
        movie.addTrack(track);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, clip.getPath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, clip.getName());
        v.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // DATE_ADDED is in seconds; now plus 3600 puts the clip an hour after everything else, so
        // it sorts newest.
        v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 + 3600);
        v.put("duration", 4000L);
        device.app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        return clip;
    }

    /** Saved works -> the video -> the player. */
    private VideoActivity openVideo(File clip) throws IOException {
        ImageProductionActivity works = (ImageProductionActivity) openToolScreen(7);
        firstWork(works).performClick();
        device.settle();
        ShowProductionImageActivity shown = (ShowProductionImageActivity) device.top();
        // The first work must be the clip, as DATE_ADDED intends.
        assertEquals(clip.getPath(), shown.currentPath);
        device.tap("video_icon");
        assertTrue(device.top() instanceof VideoActivity);
        return (VideoActivity) device.top();
    }

    @Test
    public void savedVideoOpensInThePlayer() throws IOException {
        File clip = addVideo();
        VideoActivity player = openVideo(clip);
        assertEquals(clip.getPath(), player.getIntent().getStringExtra("saved_media_file"));
    }

    @Test
    public void savedVideoIsTrimmed() throws IOException {
        File clip = addVideo();
        // The device's media reader tells the clip's length (the trim screen reads its own copy).
        File copy = new File(device.app.getExternalFilesDir(null), "input.mp4");
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        openVideo(clip);
        device.tap("trim");
        VideoTrimActivity trim = (VideoTrimActivity) device.top();
        assertEquals(4000, trim.durationMs);
        // The screen opens with the whole clip chosen: from 00:00 to its length.
        assertEquals("00:00", trim.startText.getText().toString());
        assertEquals("00:04", trim.endText.getText().toString());
        // Drag the end handle to the middle of the bar.
        View bar = trim.rangeBar;
        float y = bar.getHeight() / 2f;
        // The end handle sits at the bar's right edge. Dragging it to the middle of a four-second
        // bar should give trimEnd = 4000 / 2 = 2000.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(2000, trim.trimEnd);
        device.tap("save");
        // The cut runs on a worker thread; the user waits for the screen to close.
        for (int i = 0; i < 50 && !trim.isFinishing(); i++) device.settle();
        assertTrue(trim.isFinishing());
        File out = new File(trim.outputPath);
        assertTrue(out.isFile());
        try (IsoFile iso = new IsoFile(out.getPath())) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            // Duration divided by timescale is the length in seconds and must be 2.0, within 0.01.
            assertEquals(2.0, header.getDuration() / (double) header.getTimescale(), 0.01);
        }
        // Exactly one video row in the media store must point at the trimmed file's path.
        Cursor c = device.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{out.getPath()}, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
