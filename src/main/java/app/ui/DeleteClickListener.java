/*
 * Handles a tap on the viewer's delete control. It reads the item under the fragment's selector
 * and stores its index and path on the fragment. It then shows a confirmation dialog whose delete
 * button hands that index to DeleteConfirmListener. Taps within 500 ms of the last handled one are
 * dropped using the fragment's sourceTime stamp. If an Error is thrown while this runs, the
 * handler deletes the stored path itself, shrinks the fragment's list and the shared selection,
 * and notifies the activity. Exceptions are swallowed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.core.DensityUtils;
import files.FileUtils2;
import app.mediaholder.ImageSelectorLauncher;
import app.ui.colors.FadeHelper;
import app.window.ToastUtils;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

/**
 * Works only through the fragment's public fields (selector, path list, adapter, recycler,
 * dialog), reading and changing them in place.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final ShowProductionImageFragment fragment;

    public DeleteClickListener(ShowProductionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View rootView;
        TextView oldString;
        ShowProductionImageFragment owner;
        String[] projection;
        try {
            // Ignore taps that follow the previous one within 500 ms
            if (System.currentTimeMillis() - this.fragment.sourceTime > 500) {
                this.fragment.getContext();
                String configValue = ConfigUtils.configValue;
                // The selector's position is the item on screen; copying it to currentIndex lets
                // the Error branch here and the Android Q+ confirm path act on the same entry.
                int itemIndex = this.fragment.itemSelector.position;
                this.fragment.currentIndex = itemIndex;
                owner = this.fragment;
                // A negative index, or one at or past the list size (for example 3 in a 3-item
                // list), shows an error toast instead of the dialog.
                if (itemIndex >= 0 && itemIndex < this.fragment.imagePaths.size()) {
                    // Stored before the dialog appears; the confirm listener and the Error branch
                    // read this path back instead of looking it up in the list.
                    owner.currentImagePath = (String) owner.imagePaths.get(itemIndex);
                    rootView = View.inflate(owner.requireActivity(), R.layout.dialog_delete_x, null);
                    oldString = rootView.findViewById(R.id.delete_msg);
                    View oldCancel = (TextView) rootView.findViewById(R.id.cancel);
                    View oldOther = (TextView) rootView.findViewById(R.id.delete);
                    // Only the message wording depends on isImagePath; any path it rejects is
                    // worded as a video.
                    if (SaveBitmapUtils.isImagePath(owner.currentImagePath)) {
                        oldString.setText(com.camera.x.R.string.delete_photo);
                    } else {
                        oldString.setText(com.camera.x.R.string.delete_video);
                    }
                    Dialog dialog = new Dialog(owner.requireActivity());
                    dialog.setContentView(rootView);
                    // A transparent window background plus the framework title divider set to
                    // colour 0 leaves only the inflated layout visible; the divider is looked up
                    // by name and may be absent, hence the null check.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    View dialogDivider = dialog.findViewById(owner.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (dialogDivider != null) {
                        dialogDivider.setBackgroundColor(0);
                    }
                    oldCancel.setOnClickListener(new DismissDialogListener(dialog, 0));
                    // The confirm listener captures itemIndex now, so the pre-Q deletion removes
                    // this entry even if the selector moves while the dialog is open.
                    oldOther.setOnClickListener(new DeleteConfirmListener(this, dialog, itemIndex));
                    // Window attributes are applied after show(); any exception here is ignored
                    // and the dialog stays up with its current layout.
                    try {
                        dialog.show();
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        // 305 dp is converted to pixels for the width; height -2 is WRAP_CONTENT
                        // and gravity 16 is Gravity.CENTER_VERTICAL.
                        layoutParams.width = Math.round(DensityUtils.dpToPx(owner.requireActivity(), 305.0f));
                        layoutParams.height = -2;
                        layoutParams.gravity = 16;
                        // Back dismisses the dialog, but touches outside it do not.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setAttributes(layoutParams);
                        ConfigUtils.applyWindowStyle(dialog.getWindow());
                    } catch (Exception exception2) {
                    }
                } else {
                    ToastUtils.makeText(owner.requireActivity(), com.camera.x.R.string.error, Toast.LENGTH_SHORT).show();
                }
                // Stamped after every handled tap, including the out-of-range toast, so the next
                // 500 ms window starts from here.
                this.fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception ignored) {
        } catch (Error ignored) {
            // On an Error the current path is deleted without confirmation: the file first, then
            // its MediaStore row. If the Error came before the path was assigned, the path from an
            // earlier tap is used, and nothing happens when it is null.
            try {
                if (this.fragment.currentImagePath != null) {
                    if (SaveBitmapUtils.isImagePath(this.fragment.currentImagePath)) {
                        FileUtils2.deleteFile(this.fragment.currentImagePath);
                        projection = new String[]{"_id", "_data"};
                        // Scans every image row and compares _data with the path; only the first
                        // match's _id is deleted, and the cursor is closed in finally even if a
                        // column lookup throws.
                        Cursor imageCursor = this.fragment.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (imageCursor != null) {
                            try {
                                while (imageCursor.moveToNext()) {
                                    if (this.fragment.currentImagePath.equals(imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")))) {
                                        String imageId = imageCursor.getString(imageCursor.getColumnIndexOrThrow("_id"));
                                        this.fragment.requireActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + imageId, null);
                                        break;
                                    }
                                }
                            } finally {
                                imageCursor.close();
                            }
                        }
                    } else {
                        FileUtils2.deleteFile(this.fragment.currentImagePath);
                        projection = new String[]{"_id", "_data"};
                        // The same scan runs against the video table for any path isImagePath
                        // rejects.
                        Cursor videoCursor = this.fragment.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        if (videoCursor != null) {
                            try {
                                while (videoCursor.moveToNext()) {
                                    if (videoCursor.getString(videoCursor.getColumnIndexOrThrow("_data")).equals(this.fragment.currentImagePath)) {
                                        String videoId = videoCursor.getString(videoCursor.getColumnIndexOrThrow("_id"));
                                        this.fragment.requireActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + videoId, null);
                                        break;
                                    }
                                }
                            } finally {
                                videoCursor.close();
                            }
                        }
                    }
                    new SaveBitmapUtils.MediaScanner(this.fragment.requireActivity().getApplicationContext(), this.fragment.currentImagePath);
                    // A preference keyed by the media path is removed only when one exists.
                    if (PreferenceManager.getDefaultSharedPreferences(this.fragment.getContext()).getString(this.fragment.currentImagePath, null) != null) {
                        PreferenceManager.getDefaultSharedPreferences(this.fragment.getContext()).edit().remove(this.fragment.currentImagePath).apply();
                    }
                    // With one item or none, the selector screen is launched and the list is left
                    // as it is. Otherwise the entry at currentIndex is removed.
                    if (this.fragment.imagePaths == null || this.fragment.imagePaths.size() <= 1) {
                        ImageSelectorLauncher.launch(this.fragment.requireActivity(), this.fragment.imageName);
                    } else if (this.fragment.currentIndex == this.fragment.imagePaths.size() - 1) {
                        this.fragment.imagePaths.remove(this.fragment.currentIndex);
                        this.fragment.adapter.setData(this.fragment.imagePaths);
                        this.fragment.recyclerView.setLayoutManager(this.fragment.layoutManager);
                        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
                        this.fragment.adapter.notifyDataSetChanged();
                        FadeHelper fadeHelper = this.fragment.itemSelector;
                        fadeHelper.position = this.fragment.currentIndex - 1;
                        fadeHelper.attach(this.fragment.recyclerView);
                        this.fragment.dialog.show();
                        ConfigUtils.applyWindowStyle(this.fragment.dialog.getWindow());
                        this.fragment.recyclerView.setAlpha(0.0f);
                    } else {
                        // A middle deletion keeps the same index, which now holds the following
                        // item.
                        this.fragment.imagePaths.remove(this.fragment.currentIndex);
                        this.fragment.adapter.setData(this.fragment.imagePaths);
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                    if (ImageSelectorLauncher.selectedImages.size() > 0) {
                        int size = ImageSelectorLauncher.selectedImages.size();
                        // Walks backwards so that removals do not shift entries still to be
                        // checked; every selected entry with this path is dropped.
                        for (int i = size - 1; i >= 0; i--) {
                            if (ImageSelectorLauncher.selectedImages.get(i).path.equals(this.fragment.currentImagePath)) {
                                ImageSelectorLauncher.selectedImages.remove(i);
                            }
                        }
                    }
                    // Reloads the fragment, sends the app-scoped reload_image_from_sdcard
                    // broadcast, then calls MainActivity; a different host activity makes the cast
                    // throw, and that is swallowed.
                    this.fragment.refreshImages();
                    this.fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(this.fragment.requireActivity().getPackageName()));
                    ((MainActivity) this.fragment.requireActivity()).onMediaDeleted();
                }
            } catch (Exception ignored2) {
            } catch (Error ignored3) {
            }
        }
    }
}
