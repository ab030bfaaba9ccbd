/*
 * For each selected item, a SaveBitmapUtils.isImagePath check picks the video or the image
 * media-store table. The task then deletes the matching row, deletes the file, constructs a
 * SaveBitmapUtils.MediaScanner for the path, removes any preference stored under that path and
 * removes the path from the static ImageSelectorLauncher.selectedImages list. Each item has its
 * own try, so a failure on one item ends only that item. After the loop, the same selected list is
 * handed to a TaskRunnable posted with runOnUiThread.
 */
package app.landetix;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.ImageProductionActivity;

import java.io.File;
import java.util.ArrayList;

import app.action.ClickActionListener;
import app.dispatch.TaskRunnable;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;

/**
 * Deletes the selected media files from storage and the media store,
 * drops them from the favorites and then reports back on the UI thread.
 */
public final class MediaDeleteTask implements Runnable {

    /**
     * Listener whose target is cast to LandeTixClickListener for every context, adapter and UI access.
     * A target of any other type makes the cast throw, and the outer catch then drops the whole
     * run, including the UI callback.
     */
    public final ClickActionListener holder;

    public MediaDeleteTask(ClickActionListener listener) {
        this.holder = listener;
    }

    @Override
    public final void run() {
        ClickActionListener listener = this.holder;
        try {
            // Blocks the running thread for 500 ms. An interruption lands in the outer catch,
            // which also skips the final UI callback.
            Thread.sleep(500L);
            // The selection is read from the adapter when the task runs, not when it is created,
            // and this same list object is later passed to the UI callback.
            ArrayList<?> selectedItems = ((LandeTixClickListener) listener.target).activity.mediaAdapter.selectedItems;
            // A null or empty selection skips the loop, but the UI callback is still posted with
            // that list.
            if (selectedItems != null && selectedItems.size() > 0) {
                int size = selectedItems.size();
                for (int i = 0; i < size; i++) {
                    String path = ((MediaItem) selectedItems.get(i)).path;
                    // Any path not recognised as an image takes the video branch.
                    if (!SaveBitmapUtils.isImagePath(path)) {
                        try {
                        File file = new File(path);
                        // When the file is already gone, nothing is done for this item, so its
                        // media-store row, preference and favorite entry all stay.
                        if (file.exists()) {
                            String[] projection = {"_id", "_data"};
                            // The query has no selection and returns every video row. The path is
                            // matched in Java by comparing _data with File.getPath() using exact
                            // string equality.
                            Cursor cursor = ((LandeTixClickListener) listener.target).activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                            if (cursor != null) {
                                try {
                                while (true) {
                                    if (cursor.moveToNext()) {
                                        String dataPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                        if (file.getPath().equals(dataPath)) {
                                            String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                            ((LandeTixClickListener) listener.target).activity.getApplicationContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + id, null);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                } finally {
                                    // The cursor is closed in finally, so it is released even when
                                    // a column lookup throws.
                                    cursor.close();
                                }
                            }
                            // The file is deleted whether or not a media-store row matched, and
                            // the result of delete() is not checked.
                            file.delete();
                            new SaveBitmapUtils.MediaScanner(((LandeTixClickListener) listener.target).activity.getApplicationContext(), file.getPath());
                            // The preference is removed only when a string value exists under the
                            // path key.
                            if (PreferenceManager.getDefaultSharedPreferences(((LandeTixClickListener) listener.target).activity).getString(path, null) != null) {
                                PreferenceManager.getDefaultSharedPreferences(((LandeTixClickListener) listener.target).activity).edit().remove(path).apply();
                            }
                            try {
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    int favoriteCount = ImageSelectorLauncher.selectedImages.size();
                                    // Walks backwards so that a removal does not shift entries
                                    // still to be visited, which means every duplicate goes.
                                    // Example: with [a, b, a] and path a, index 2 is removed, then
                                    // b at 1 is kept, then index 0 is removed, leaving [b].
                                    for (int index = favoriteCount - 1; index >= 0; index--) {
                                        if (ImageSelectorLauncher.selectedImages.get(index).path.equals(path)) {
                                            ImageSelectorLauncher.selectedImages.remove(index);
                                        }
                                    }
                                }
                            }
                            catch (Exception e) {
                            }
                        }
                        }
                        catch (Exception e) {
                        }
                    }
                    else {
                        // Mirrors the video branch against the Images table.
                        try {
                            File imageFile = new File(path);
                            if (imageFile.exists()) {
                                String[] imageProjection = {"_id", "_data"};
                                Cursor imageCursor = ((LandeTixClickListener) listener.target).activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);
                                if (imageCursor != null) {
                                    try {
                                    while (true) {
                                        if (imageCursor.moveToNext()) {
                                            if (imageFile.getPath().equals(imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")))) {
                                                String imageId = imageCursor.getString(imageCursor.getColumnIndexOrThrow("_id"));
                                                ((LandeTixClickListener) listener.target).activity.getApplicationContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + imageId, null);
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    } finally {
                                        imageCursor.close();
                                    }
                                }
                                imageFile.delete();
                                if (imageFile.exists()) {
                                    String appTag = ConfigUtils.appTag;
                                    ImageProductionActivity landeTixActivity = ((LandeTixClickListener) listener.target).activity;
                                }
                                new SaveBitmapUtils.MediaScanner(((LandeTixClickListener) listener.target).activity.getApplicationContext(), imageFile.getPath());
                                if (PreferenceManager.getDefaultSharedPreferences(((LandeTixClickListener) listener.target).activity).getString(path, null) != null) {
                                    PreferenceManager.getDefaultSharedPreferences(((LandeTixClickListener) listener.target).activity).edit().remove(path).apply();
                                }
                                // Unlike the video branch, this loop has no inner try, so an
                                // exception here falls to the item's catch.
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    int imageFavoriteCount = ImageSelectorLauncher.selectedImages.size();
                                    for (int index = imageFavoriteCount - 1; index >= 0; index--) {
                                        if (ImageSelectorLauncher.selectedImages.get(index).path.equals(path)) {
                                            ImageSelectorLauncher.selectedImages.remove(index);
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e) {
                        }
                    }
                }
            }
            ((LandeTixClickListener) listener.target).activity.runOnUiThread(new TaskRunnable(this, selectedItems, 6, false));
        }
        catch (Exception e) {
        }
    }
}
