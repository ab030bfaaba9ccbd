/*
 * Carries out a confirmed delete for the entry chosen by DeleteClickListener. It dismisses the
 * dialog, removes the media, updates the fragment's path list and view, prunes the shared
 * selection, reloads the fragment and notifies the activity and an app-local broadcast. Below
 * Android Q it matches the MediaStore row by its _data path, deletes that row and the file, and
 * clears any preference keyed by the path. From Q it deletes through a content Uri resolved for
 * the path. When the system requires user consent, it starts the consent intent with request code
 * 2 and stops. Exceptions are logged. An Error triggers a fallback that repeats the deletion and
 * updates the list only if the normal path had not reached that step.
 */
package app.ui;

import static app.ui.ShowProductionImageFragment.getAdapter;
import static app.ui.ShowProductionImageFragment.getCurrentFile;
import static app.ui.ShowProductionImageFragment.getCurrentImagePath;
import static app.ui.ShowProductionImageFragment.getCurrentIndex;
import static app.ui.ShowProductionImageFragment.getDialog;
import static app.ui.ShowProductionImageFragment.getImagePaths;
import static app.ui.ShowProductionImageFragment.getItemSelector;
import static app.ui.ShowProductionImageFragment.getRecyclerView;

import android.app.Dialog;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.compat.CompatHelper;
import files.FileUtils2;
import app.mediaholder.ImageSelectorLauncher;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.ss.camera.MainActivity;

import java.io.File;

/**
 * Bound to one dialog and to the list index captured when that dialog was opened; the owner gives
 * access to the fragment.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final DeleteClickListener owner;
    public final Dialog dialog;
    /**
     * Index into the fragment's imagePaths when the dialog opened; the pre-Q branches and the
     * Error fallback use it, while the Q+ branch reads the fragment's currentIndex instead.
     */
    public final int position;

    public DeleteConfirmListener(DeleteClickListener owner, Dialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        Dialog dialog = this.dialog;
        // The dialog is closed before any work, so it is gone even when deletion throws and the
        // catch below logs the exception.
        dialog.dismiss();
        // Set once the list and view have been updated, so the Error fallback does not remove a
        // second entry.
        boolean listUpdated = false;
        try {
            ShowProductionImageFragment owner = this.owner.fragment;
            // Below Q the code finds rows through the _data column and deletes the file itself;
            // from Q it deletes only through a content Uri for the path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String[] projection;
                // Paths that isImagePath rejects are treated as videos and looked up in the Video
                // table.
                if (!SaveBitmapUtils.isImagePath(getCurrentImagePath(owner))) {
                    owner.currentFile = new File(getCurrentImagePath(owner));
                    // If the file is already gone nothing is deleted and the list is untouched.
                    // Execution still continues past this branch, setting listUpdated, pruning the
                    // selection and refreshing.
                    if (getCurrentFile(owner).exists()) {
                        projection = new String[]{"_id", "_data"};
                        // Full scan of the video table: the first row whose _data equals the file
                        // path has its _id deleted, and the cursor is closed in finally.
                        Cursor cursor = owner.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("_data")).equals(getCurrentFile(owner).getPath())) {
                                        String videoId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                        owner.requireActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + videoId, null);
                                        break;
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        // Order is MediaStore row, then scanner, then the file on disk, then the
                        // preference keyed by the path.
                        new SaveBitmapUtils.MediaScanner(owner.requireActivity().getApplicationContext(), getCurrentFile(owner).getPath());
                        getCurrentFile(owner).delete();
                        if (PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getString(getCurrentImagePath(owner), null) != null) {
                            PreferenceManager.getDefaultSharedPreferences(owner.getContext()).edit().remove(getCurrentImagePath(owner)).apply();
                        }
                        // Example: with 5 paths and position 4, the last-item branch removes index
                        // 4, rebinds the adapter and layout manager, moves the selector to 3,
                        // shows the fragment dialog and hides the recycler at alpha 0. With
                        // position 2 the entry is removed in place, and index 2 then holds what
                        // was index 3.
                        if (getImagePaths(owner) != null && getImagePaths(owner).size() > 1) {
                            if (position == getImagePaths(owner).size() - 1) {
                                getImagePaths(owner).remove(position);
                                getAdapter(owner).setData(getImagePaths(owner));
                                getRecyclerView(owner).setLayoutManager(owner.layoutManager);
                                getRecyclerView(owner).setAdapter(getAdapter(owner));
                                getAdapter(owner).notifyDataSetChanged();
                                getItemSelector(owner).position = position - 1;
                                getItemSelector(owner).attach(getRecyclerView(owner));
                                getDialog(owner).show();
                                ConfigUtils.applyWindowStyle(getDialog(owner).getWindow());
                                getRecyclerView(owner).setAlpha(0.0f);
                            } else {
                                getImagePaths(owner).remove(position);
                                getAdapter(owner).setData(getImagePaths(owner));
                                getAdapter(owner).notifyDataSetChanged();
                            }
                        } else {
                            // With one path or none, the list is left unchanged and the selector
                            // screen is launched with the fragment's imageName.
                            ImageSelectorLauncher.launch(owner.requireActivity(), owner.imageName);
                        }
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // Image branch: the same sequence as the video branch, but against the Images
                    // table.
                    owner.currentFile = new File(getCurrentImagePath(owner));
                    if (getCurrentFile(owner).exists()) {
                        projection = new String[]{"_id", "_data"};
                        Cursor cursor2 = owner.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (cursor2 != null) {
                            try {
                                while (cursor2.moveToNext()) {
                                    if (getCurrentFile(owner).getPath().equals(cursor2.getString(cursor2.getColumnIndexOrThrow("_data")))) {
                                        String imageId = cursor2.getString(cursor2.getColumnIndexOrThrow("_id"));
                                        owner.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + imageId, null);
                                        break;
                                    }
                                }
                            } finally {
                                cursor2.close();
                            }
                        }
                        new SaveBitmapUtils.MediaScanner(owner.requireActivity().getApplicationContext(), getCurrentFile(owner).getPath());
                        getCurrentFile(owner).delete();
                        if (PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getString(getCurrentImagePath(owner), null) != null) {
                            PreferenceManager.getDefaultSharedPreferences(owner.getContext()).edit().remove(getCurrentImagePath(owner)).apply();
                        }
                        if (getImagePaths(owner) != null && getImagePaths(owner).size() > 1) {
                            if (position == getImagePaths(owner).size() - 1) {
                                getImagePaths(owner).remove(position);
                                getAdapter(owner).setData(getImagePaths(owner));
                                getRecyclerView(owner).setLayoutManager(owner.layoutManager);
                                getRecyclerView(owner).setAdapter(getAdapter(owner));
                                getAdapter(owner).notifyDataSetChanged();
                                getItemSelector(owner).position = position - 1;
                                getItemSelector(owner).attach(getRecyclerView(owner));
                                getDialog(owner).show();
                                ConfigUtils.applyWindowStyle(getDialog(owner).getWindow());
                                getRecyclerView(owner).setAlpha(0.0f);
                            } else {
                                getImagePaths(owner).remove(position);
                                getAdapter(owner).setData(getImagePaths(owner));
                                getAdapter(owner).notifyDataSetChanged();
                            }
                        } else {
                            ImageSelectorLauncher.launch(owner.requireActivity(), owner.imageName);
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            } else {
                try {
                    // Images and videos each resolve their own content Uri for the path; nothing
                    // is deleted when the file no longer exists on disk.
                    boolean isImage = SaveBitmapUtils.isImagePath(getCurrentImagePath(owner));
                    owner.currentFile = new File(getCurrentImagePath(owner));
                    if (!isImage) {
                        if (getCurrentFile(owner).exists()) {
                            owner.requireActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getVideoContentUri(owner.requireActivity(), getCurrentImagePath(owner)), null, null);
                        }
                    } else {
                        if (getCurrentFile(owner).exists()) {
                            owner.requireActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getImageContentUri(owner.requireActivity(), getCurrentImagePath(owner)), null, null);
                        }
                    }
                } catch (RecoverableSecurityException securityException) {
                    // The user has to grant the deletion of media the app does not own
                    owner.requireActivity().startIntentSenderForResult(CompatHelper.extractUserAction(securityException).getActionIntent().getIntentSender(), 2, null, 0, 0, 0, null);
                    // Returning here skips the list update, selection pruning and broadcasts, and
                    // listUpdated stays false.
                    return;
                }
                // Unlike the pre-Q branches, this uses the fragment's currentIndex set by
                // DeleteClickListener, and it updates the list even when the file was not found.
                if (getImagePaths(owner) != null && getImagePaths(owner).size() > 1) {
                    if (getCurrentIndex(owner) == getImagePaths(owner).size() - 1) {
                        getImagePaths(owner).remove(getCurrentIndex(owner));
                        getAdapter(owner).setData(getImagePaths(owner));
                        getRecyclerView(owner).setLayoutManager(owner.layoutManager);
                        getRecyclerView(owner).setAdapter(getAdapter(owner));
                        getAdapter(owner).notifyDataSetChanged();
                        getItemSelector(owner).position = getCurrentIndex(owner) - 1;
                        getItemSelector(owner).attach(getRecyclerView(owner));
                        getDialog(owner).show();
                        ConfigUtils.applyWindowStyle(getDialog(owner).getWindow());
                        getRecyclerView(owner).setAlpha(0.0f);
                    } else {
                        getImagePaths(owner).remove(getCurrentIndex(owner));
                        getAdapter(owner).setData(getImagePaths(owner));
                        getAdapter(owner).notifyDataSetChanged();
                    }
                } else {
                    ImageSelectorLauncher.launch(owner.requireActivity(), owner.imageName);
                }
            }
            // Marked before the follow-up work, so an Error thrown from here on makes the fallback
            // skip a second list removal.
            listUpdated = true;
            // Walks backwards so removals do not skip entries; every selected entry whose path
            // matches is removed.
            if (ImageSelectorLauncher.selectedImages.size() > 0) {
                int size = ImageSelectorLauncher.selectedImages.size();
                for (int x = size - 1; x >= 0; x--) {
                    if (ImageSelectorLauncher.selectedImages.get(x).path.equals(getCurrentImagePath(owner))) {
                        ImageSelectorLauncher.selectedImages.remove(x);
                    }
                }
            }
            // Refresh, then the app-scoped reload broadcast, then the activity callback; a host
            // that is not MainActivity makes the cast throw, and that is logged.
            owner.refreshImages();
            owner.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(owner.requireActivity().getPackageName()));
            ((MainActivity) owner.requireActivity()).onMediaDeleted();
        } catch (Exception exception) {
            // Logging ends the operation; whatever had already been deleted or removed stays that
            // way.
            Log.e("DeleteConfirmListener", "Deleting media failed", exception);
        } catch (Error error) {
            // Error fallback: deletes the file with FileUtils2 first, then the matching MediaStore
            // row, runs the scanner and clears the preference, however far the normal path had
            // got.
            try {
                ShowProductionImageFragment owner = this.owner.fragment;
                if (getCurrentImagePath(owner) != null) {
                    String[] projection;
                    if (SaveBitmapUtils.isImagePath(getCurrentImagePath(owner))) {
                        FileUtils2.deleteFile(getCurrentImagePath(owner));
                        projection = new String[]{"_id", "_data"};
                        Cursor cursor = owner.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    if (getCurrentImagePath(owner).equals(cursor.getString(cursor.getColumnIndexOrThrow("_data")))) {
                                        String imageId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                        owner.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + imageId, null);
                                        break;
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    } else {
                        FileUtils2.deleteFile(getCurrentImagePath(owner));
                        projection = new String[]{"_id", "_data"};
                        Cursor cursor2 = owner.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (cursor2 != null) {
                            try {
                                while (cursor2.moveToNext()) {
                                    if (cursor2.getString(cursor2.getColumnIndexOrThrow("_data")).equals(getCurrentImagePath(owner))) {
                                        String videoId = cursor2.getString(cursor2.getColumnIndexOrThrow("_id"));
                                        owner.requireActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + videoId, null);
                                        break;
                                    }
                                }
                            } finally {
                                cursor2.close();
                            }
                        }
                    }
                    new SaveBitmapUtils.MediaScanner(owner.requireActivity().getApplicationContext(), getCurrentImagePath(owner));
                    if (PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getString(getCurrentImagePath(owner), null) != null) {
                        PreferenceManager.getDefaultSharedPreferences(owner.getContext()).edit().remove(getCurrentImagePath(owner)).apply();
                    }
                    // When listUpdated is false, the list is updated using the captured position,
                    // as in the pre-Q branches; the example above applies.
                    if (listUpdated) {
                        // The list was already updated before the Error.
                    } else if (getImagePaths(owner) != null && getImagePaths(owner).size() > 1) {
                        if (position == getImagePaths(owner).size() - 1) {
                            getImagePaths(owner).remove(position);
                            getAdapter(owner).setData(getImagePaths(owner));
                            getRecyclerView(owner).setLayoutManager(owner.layoutManager);
                            getRecyclerView(owner).setAdapter(getAdapter(owner));
                            getAdapter(owner).notifyDataSetChanged();
                            getItemSelector(owner).position = position - 1;
                            getItemSelector(owner).attach(getRecyclerView(owner));
                            getDialog(owner).show();
                            ConfigUtils.applyWindowStyle(getDialog(owner).getWindow());
                            getRecyclerView(owner).setAlpha(0.0f);
                        } else {
                            getImagePaths(owner).remove(position);
                            getAdapter(owner).setData(getImagePaths(owner));
                            getAdapter(owner).notifyDataSetChanged();
                        }
                    } else {
                        ImageSelectorLauncher.launch(owner.requireActivity(), owner.imageName);
                    }
                    // Selection pruning, refresh and notifications run here even if the normal
                    // path already ran them before the Error.
                    if (ImageSelectorLauncher.selectedImages.size() > 0) {
                        int size2 = ImageSelectorLauncher.selectedImages.size();
                        for (int x2 = size2 - 1; x2 >= 0; x2--) {
                            if (ImageSelectorLauncher.selectedImages.get(x2).path.equals(getCurrentImagePath(owner))) {
                                ImageSelectorLauncher.selectedImages.remove(x2);
                            }
                        }
                    }
                    owner.refreshImages();
                    owner.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(owner.requireActivity().getPackageName()));
                    ((MainActivity) owner.requireActivity()).onMediaDeleted();
                }
            } catch (Exception exception2) {
            } catch (Error error2) {
            }
        }
    }
}
