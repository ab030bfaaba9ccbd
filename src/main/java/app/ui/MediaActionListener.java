/*
 * Handles taps on the controls of the media viewer screen; the int action given at construction
 * picks which branch of onClick runs. Every branch reads and writes state on the shared
 * ShowProductionImageFragment: itemSelector.position picks an entry of imagePaths, the chosen path
 * is stored in currentImagePath, and sourceTime holds the time of the last accepted tap. Most
 * branches ignore a tap unless more than 500 ms have passed since sourceTime, so all listeners on
 * one fragment share a single debounce window. Codes 9, 10, 15, 16 and 17 go to private helpers,
 * and almost every branch swallows its exceptions, so a failing action does nothing visible.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.image.singleselector.videoclip.VideoTrimActivity;
import com.ss.camera.MainActivity;

import app.core.AppFlags;
import app.core.DensityUtils;
import app.core.RateStarDialogHelper;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;
import app.window.ToastUtils;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.util.Date;

public final class MediaActionListener implements View.OnClickListener {
    /**
     * Branch selector read by onClick: 0 toggles favorites, 1 to 4 share to fixed packages, 5
     * opens the system share chooser, 6 and 7 hide and show the share panel, 8 and 9 open editors,
     * 10 shows details, 11 to 14 handle rating and banner actions, 15 to 17 go to helpers, and any
     * other value takes the default branch.
     */
    public final int action;
    /**
     * Holds all the state the branches share, including the path list, the selection, the debounce
     * time and the views they update; this listener keeps no state of its own besides the action
     * code.
     */
    public final ShowProductionImageFragment fragment;

    public MediaActionListener(ShowProductionImageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Opens the trim screen for a video or the image editor for an image, choosing by the path at
     * the selected position.
     */
    private final void openVideoEditor(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        try {
            // Debounce shared with every other listener on this fragment: if sourceTime is 1000, a
            // tap at 1400 gives 400 and is ignored, while a tap at 1501 gives 501 and goes ahead.
            if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                int index = fragment.itemSelector.position;
                // An out-of-range selection launches nothing, but the code still falls through and
                // stamps sourceTime, so the next 500 ms of taps are ignored anyway.
                if (index >= 0 && index < fragment.imagePaths.size()) {
                    fragment.currentImagePath = (String) fragment.imagePaths.get(index);
                    // Any path that SaveBitmapUtils does not class as an image is treated as a
                    // video and goes to the trim screen.
                    if (!SaveBitmapUtils.isImagePath(fragment.currentImagePath)) {
                        Intent intent = new Intent(fragment.requireActivity(), VideoTrimActivity.class);
                        intent.putExtra("saved_media_file", fragment.currentImagePath);
                        fragment.startActivity(intent);
                        // Replaces the default enter transition with the app's activity_in
                        // animation and no exit animation; it must follow startActivity to affect
                        // that launch.
                        fragment.requireActivity().overridePendingTransition(R.anim.activity_in, 0);
                    } else {
                        // Paths classed as images go to the image editor with an empty second
                        // argument and mode 2.
                        EditImageActivity.start(fragment.requireActivity(), fragment.currentImagePath, "", 2);
                    }
                }
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it, so sourceTime is then left unchanged.
                fragment.requireActivity();
                String configValue = ConfigUtils.configValue;
                // Stamped only on the normal path; when an exception is thrown earlier, sourceTime
                // keeps its old value and the next tap is not delayed.
                fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows a details dialog for the selected item: title, date taken, pixel size, file
     * size, path and, for videos, duration. Width and height come from decoding the file itself,
     * and the other fields come from a MediaStore row whose data path equals the file path. The
     * fragment's string fields are used as scratch slots for these values.
     */
    private final void showFileDetails(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        try {
            if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                fragment.getContext();
                String configValue = ConfigUtils.configValue;
                // Reaches the same selection and path list as openVideoEditor, here through static
                // accessors on the fragment.
                int index = ShowProductionImageFragment.getItemSelector(fragment).position;
                if (index < 0 || index >= ShowProductionImageFragment.getImagePaths(fragment).size()) {
                    // An invalid selection shows an error toast and then falls through to the
                    // sourceTime stamp at the end of the method.
                    ToastUtils.fromResource(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                } else {
                    fragment.currentImagePath = (String) ShowProductionImageFragment.getImagePaths(fragment).get(index);
                    // Video branch: it builds its own dialog and returns early, so the image code
                    // below runs only for image paths.
                    if (!SaveBitmapUtils.isImagePath(ShowProductionImageFragment.getCurrentImagePath(fragment))) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        Bitmap frameAtTime;
                        try {
                            // From Android Q on, the retriever is given a content Uri built from
                            // the path; older versions read the file path directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                mediaMetadataRetriever.setDataSource(fragment.requireActivity(), SaveBitmapUtils.getVideoContentUri(fragment.requireActivity(), ShowProductionImageFragment.getCurrentImagePath(fragment)));
                            else
                                mediaMetadataRetriever.setDataSource(ShowProductionImageFragment.getCurrentImagePath(fragment));
                            // Fetches a representative frame only so its width and height can be
                            // read. If no frame comes back, the dereference below throws, the
                            // outer catch ends the method, and no dialog appears.
                            frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                        } finally {
                            // Releases the retriever in finally, so it is freed even if
                            // setDataSource throws.
                            mediaMetadataRetriever.release();
                        }
                        // outputPath and tempPath hold the frame width and height as strings, and
                        // the dialog shows them later; this is the only source of pixel size for
                        // videos.
                        fragment.outputPath = String.valueOf(frameAtTime.getWidth());
                        fragment.tempPath = String.valueOf(frameAtTime.getHeight());
                        // The bitmap was needed only for its size, so it is recycled at once.
                        frameAtTime.recycle();

                        // Asks for the columns read below by their raw names (_display_name,
                        // datetaken, _size, duration, _data); getColumnIndexOrThrow throws if any
                        // is missing from the cursor.
                        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN};
                        // No selection clause is used, so the whole video table is queried and the
                        // match is found by the loop that follows.
                        Cursor query = fragment.getContext().getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        File file = new File(ShowProductionImageFragment.getCurrentImagePath(fragment));
                        // Clears the values left by any earlier call, so an unmatched file shows
                        // null and failure texts instead of another file's details.
                        fragment.savedPath = null;
                        fragment.sourcePath = null;
                        fragment.lastPath = null;
                        ShowProductionImageFragment.setLastTime(fragment, 0L);
                        fragment.dataPath = null;
                        if (query != null) {
                            // Scans every video row and compares the stored data path to the file
                            // path. If several rows match, the last one wins. If none match,
                            // savedPath, sourcePath, lastPath, lastTime and dataPath keep the
                            // empty values set above.
                            try {
                            while (query.moveToNext()) {
                                if (file.getPath().equals(query.getString(query.getColumnIndexOrThrow("_data")))) {
                                    fragment.savedPath = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                    fragment.sourcePath = query.getString(query.getColumnIndexOrThrow("datetaken"));
                                    fragment.lastPath = query.getString(query.getColumnIndexOrThrow("_size"));
                                    ShowProductionImageFragment.setLastTime(fragment, query.getLong(query.getColumnIndexOrThrow("duration")));
                                    fragment.dataPath = query.getString(query.getColumnIndexOrThrow("_data"));
                                }
                            }
                            } finally {
                            query.close();
                            }
                        }

                        // One shared layout serves both branches; the address row is hidden here,
                        // and the duration row is forced visible for videos only.
                        View inflate = View.inflate(fragment.getContext(), R.layout.dialog_detail_x, null);
                        TextView textView = inflate.findViewById(R.id.title);
                        ((TextView) inflate.findViewById(R.id.address)).setVisibility(View.GONE);
                        TextView textView2 = inflate.findViewById(R.id.time);
                        TextView textView3 = inflate.findViewById(R.id.width);
                        TextView textView4 = inflate.findViewById(R.id.height);
                        TextView textView5 = inflate.findViewById(R.id.duration);
                        // Made visible explicitly because the image branch hides the same row in
                        // its own inflated copy.
                        textView5.setVisibility(View.VISIBLE);
                        TextView textView6 = inflate.findViewById(R.id.size);
                        TextView textView7 = inflate.findViewById(R.id.path);
                        LinearLayout linearLayout = inflate.findViewById(R.id.ok);

                        // Drops the extension from the display name, cutting at the last dot:
                        // "clip.final.mp4" becomes "clip.final". A name without a dot is kept
                        // whole, and null prints as "null".
                        if (ShowProductionImageFragment.getSavedPath(fragment) != null && ShowProductionImageFragment.getSavedPath(fragment).contains(".")) {
                            fragment.savedPath = ShowProductionImageFragment.getSavedPath(fragment).substring(0, ShowProductionImageFragment.getSavedPath(fragment).lastIndexOf("."));
                        }
                        textView.setText(fragment.getResources().getString(R.string.image_title) + ": " + ShowProductionImageFragment.getSavedPath(fragment));
                        try {
                            // sourcePath holds the datetaken value as text. Long.valueOf turns it
                            // into a millisecond count for fileNameFormat; a null or non-numeric
                            // value throws NumberFormatException and the line reads "failure".
                            textView2.setText(fragment.getResources().getString(R.string.image_time) + ": " + fragment.fileNameFormat.format(Long.valueOf(fragment.sourcePath)));
                        } catch (Resources.NotFoundException | NumberFormatException unused2) {
                            textView2.setText(fragment.getResources().getString(R.string.image_time) + ": failure");
                        }
                        textView3.setText(fragment.getResources().getString(R.string.image_width) + ": " + fragment.outputPath);
                        textView4.setText(fragment.getResources().getString(R.string.image_height) + ": " + fragment.tempPath);
                        // lastTime holds the duration in milliseconds and is shown through
                        // displayDateFormat as if it were a Date; with no matching row it was
                        // reset to 0 above.
                        textView5.setText(fragment.getResources().getString(R.string.video_duration) + ": " + ShowProductionImageFragment.getDisplayDateFormat(fragment).format(new Date(ShowProductionImageFragment.getLastTime(fragment))));
                        if (ShowProductionImageFragment.getLastPath(fragment) != null) {
                            try {
                                // Video sizes use float math and sizeFormat. For 3,500,000 bytes,
                                // 3,500,000 / 1024 is about 3417.97, which is over 1024, so the
                                // text is about 3.34 MB; exactly 1,048,576 bytes gives 1024, which
                                // is not over 1024, so it shows 1024 KB.
                                if (Float.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024.0f > 1024.0f) {
                                    textView6.setText(fragment.getResources().getString(R.string.image_size) + ": " + fragment.sizeFormat.format(Float.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024.0f / 1024.0f) + " MB");
                                } else {
                                    textView6.setText(fragment.getResources().getString(R.string.image_size) + ": " + fragment.sizeFormat.format(Float.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024.0f) + " KB");
                                }
                            } catch (Exception unused3) {
                                textView6.setText(fragment.getResources().getString(R.string.image_size) + ": failure");
                            }
                        } else {
                            // A null size means no MediaStore row matched the path.
                            textView6.setText(fragment.getResources().getString(R.string.image_size) + ": failure");
                        }
                        // Shows the data path from the matched row, not currentImagePath, so an
                        // unmatched file shows "null".
                        textView7.setText(fragment.getResources().getString(R.string.image_path) + ": " + fragment.dataPath);
                        Dialog dialog = new Dialog(fragment.requireActivity());
                        dialog.setContentView(inflate);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Looks up the platform title divider by resource name and clears its
                        // color if it exists; getIdentifier gives 0 when there is no such id, and
                        // the null check covers a missing view.
                        View findViewById = dialog.findViewById(fragment.getResources().getIdentifier("android:id/titleDivider", null, null));
                        if (findViewById != null) {
                            findViewById.setBackgroundColor(0);
                        }
                        // The OK area closes the dialog through a DismissDialogListener built with
                        // this dialog and code 1.
                        linearLayout.setOnClickListener(new DismissDialogListener(dialog, 1));
                        try {
                            // The window attributes are changed after show(), once the window
                            // exists; any failure here is ignored, and sourceTime is still stamped
                            // below.
                            dialog.show();
                            WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
                            // Fixes the dialog width at 305 dp converted to pixels for the current
                            // density and rounded, and lets the height follow the content.
                            param.width = Math.round(DensityUtils.dpToPx(fragment.requireActivity(), 305.0f));
                            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            param.gravity = Gravity.CENTER_VERTICAL;
                            dialog.setCancelable(true);
                            // Back can close the dialog, but a touch outside it does not.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setAttributes(param);
                            ConfigUtils.setupWindow(dialog.getWindow());
                        } catch (Exception ignored) {
                        }
                        // The video branch stamps sourceTime itself because the return skips the
                        // stamp at the end of the method.
                        fragment.sourceTime = System.currentTimeMillis();
                        return;
                    }
                    // Image branch: before Q the file is decoded by path; from Q on it goes
                    // through a read-only descriptor opened on a content Uri.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Preset to -1 so a failed decode leaves -1 in the dialog rather than the
                        // size of the previous image, since the options object is shared on the
                        // fragment.
                        ShowProductionImageFragment.getDecodeOptions(fragment).outWidth = -1;
                        ShowProductionImageFragment.getDecodeOptions(fragment).outHeight = -1;
                        BitmapFactory.decodeFile(ShowProductionImageFragment.getCurrentImagePath(fragment), ShowProductionImageFragment.getDecodeOptions(fragment));
                        fragment.outputPath = String.valueOf(ShowProductionImageFragment.getDecodeOptions(fragment).outWidth);
                        fragment.tempPath = String.valueOf(ShowProductionImageFragment.getDecodeOptions(fragment).outHeight);
                    } else {
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        ShowProductionImageFragment.getDecodeOptions(fragment).outWidth = -1;
                        ShowProductionImageFragment.getDecodeOptions(fragment).outHeight = -1;
                        try {
                            parcelFileDescriptor = fragment.requireActivity().getApplicationContext().getContentResolver().openFileDescriptor(SaveBitmapUtils.getImageContentUri(fragment.requireActivity(), ShowProductionImageFragment.getCurrentImagePath(fragment)), "r");
                            // If the descriptor cannot be opened, no decode happens. outWidth and
                            // outHeight then stay at -1, as after a failed decode.
                            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, ShowProductionImageFragment.getDecodeOptions(fragment));
                            }
                        } catch (Exception ignored) {
                        } finally {
                            if (parcelFileDescriptor != null) {
                                try {
                                    parcelFileDescriptor.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        fragment.outputPath = String.valueOf(ShowProductionImageFragment.getDecodeOptions(fragment).outWidth);
                        fragment.tempPath = String.valueOf(ShowProductionImageFragment.getDecodeOptions(fragment).outHeight);
                    }
                    // Leaves the shared options with inJustDecodeBounds off for whatever uses them
                    // next.
                    ShowProductionImageFragment.getDecodeOptions(fragment).inJustDecodeBounds = false;
                    String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};
                    // Queries the whole image table without a filter, like the video branch;
                    // images have no duration, so lastTime is not touched.
                    Cursor query = fragment.getContext().getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    File file = new File(ShowProductionImageFragment.getCurrentImagePath(fragment));
                    fragment.savedPath = null;
                    fragment.sourcePath = null;
                    fragment.lastPath = null;
                    fragment.dataPath = null;
                    if (query != null) {
                        try {
                        while (query.moveToNext()) {
                            // Same last-match scan as the video branch. Fields not found here keep
                            // the empty values set above.
                            if (file.getPath().equals(query.getString(query.getColumnIndexOrThrow("_data")))) {
                                fragment.savedPath = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                fragment.sourcePath = query.getString(query.getColumnIndexOrThrow("datetaken"));
                                fragment.lastPath = query.getString(query.getColumnIndexOrThrow("_size"));
                                fragment.dataPath = query.getString(query.getColumnIndexOrThrow("_data"));
                            }
                        }
                        } finally {
                        query.close();
                        }
                    }

                    View inflate2 = View.inflate(fragment.getContext(), R.layout.dialog_detail_x, null);
                    TextView textView8 = inflate2.findViewById(R.id.title);
                    TextView textView9 = inflate2.findViewById(R.id.time);
                    ((TextView) inflate2.findViewById(R.id.address)).setVisibility(View.GONE);
                    TextView textView10 = inflate2.findViewById(R.id.width);
                    TextView textView11 = inflate2.findViewById(R.id.height);
                    ((TextView) inflate2.findViewById(R.id.duration)).setVisibility(View.GONE);
                    TextView textView12 = inflate2.findViewById(R.id.size);
                    TextView textView13 = inflate2.findViewById(R.id.path);
                    LinearLayout linearLayout2 = inflate2.findViewById(R.id.ok);

                    if (ShowProductionImageFragment.getSavedPath(fragment) != null && ShowProductionImageFragment.getSavedPath(fragment).contains(".")) {
                        fragment.savedPath = ShowProductionImageFragment.getSavedPath(fragment).substring(0, ShowProductionImageFragment.getSavedPath(fragment).lastIndexOf("."));
                    }
                    textView8.setText(fragment.getResources().getString(R.string.image_title) + ": " + ShowProductionImageFragment.getSavedPath(fragment));
                    try {
                        textView9.setText(fragment.getResources().getString(R.string.image_time) + ": " + fragment.fileNameFormat.format(Long.valueOf(fragment.sourcePath)));
                    } catch (Resources.NotFoundException | NumberFormatException unused4) {
                        textView9.setText(fragment.getResources().getString(R.string.image_time) + ": failure");
                    }
                    textView10.setText(fragment.getResources().getString(R.string.image_width) + ": " + fragment.outputPath);
                    textView11.setText(fragment.getResources().getString(R.string.image_height) + ": " + fragment.tempPath);
                    if (ShowProductionImageFragment.getLastPath(fragment) != null) {
                        // Image sizes use whole-number division, which cuts off the fraction:
                        // 3,500,000 bytes gives 3417 KB, which is over 1024, so it shows 3 MB;
                        // 800,000 bytes shows 781 KB. A non-numeric size throws, and the outer
                        // catch ends the method before the dialog is built.
                        if (Long.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024 > 1024) {
                            textView12.setText(fragment.getResources().getString(R.string.image_size) + ": " + (Long.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024 / 1024) + " MB");
                        } else {
                            textView12.setText(fragment.getResources().getString(R.string.image_size) + ": " + (Long.valueOf(ShowProductionImageFragment.getLastPath(fragment)) / 1024) + " KB");
                        }
                    } else {
                        // A null size means no image row matched the path.
                        textView12.setText(fragment.getResources().getString(R.string.image_size) + ": failure");
                    }
                    textView13.setText(fragment.getResources().getString(R.string.image_path) + ": " + fragment.dataPath);
                    Dialog dialog2 = new Dialog(fragment.requireActivity());
                    dialog2.setContentView(inflate2);
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    View findViewById2 = dialog2.findViewById(fragment.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (findViewById2 != null) {
                        findViewById2.setBackgroundColor(0);
                    }
                    // Same dismiss wiring as the video dialog, but with code 2.
                    linearLayout2.setOnClickListener(new DismissDialogListener(dialog2, 2));
                    try {
                        dialog2.show();
                        WindowManager.LayoutParams attributes2 = dialog2.getWindow().getAttributes();
                        attributes2.width = Math.round(DensityUtils.dpToPx(fragment.requireActivity(), 305.0f));
                        attributes2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        attributes2.gravity = Gravity.CENTER_VERTICAL;
                        dialog2.setCancelable(true);
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.getWindow().setAttributes(attributes2);
                        ConfigUtils.setupWindow(dialog2.getWindow());
                    } catch (Exception ignored) {
                    }
                }
                // Reached after the image dialog or after the invalid-selection toast; the video
                // branch has already returned.
                fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception unused6) {
        }
    }

    /**
     * Clears AppFlags.selectorFlag and then opens the image selector with the fragment's
     * imageName, under the shared 500 ms debounce.
     */
    private final void refreshGallery(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        try {
            if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                // Cleared before launch, so the selector opens with the flag off; reloadGallery is
                // identical except that it leaves the flag as it is.
                AppFlags.selectorFlag = false;
                ImageSelectorLauncher.launch(fragment.requireActivity(), fragment.imageName);
                fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the image selector with imageName without touching AppFlags.selectorFlag.
     */
    private final void reloadGallery(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        try {
            if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                ImageSelectorLauncher.launch(fragment.requireActivity(), fragment.imageName);
                fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * If fragment.requireActivity() is not a MainActivity, the cast throws and the catch swallows it, so no tab
     * changes.
     */
    private final void openMainTab(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        try {
            if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                ((MainActivity) fragment.requireActivity()).uiController.switchPage(1);
                fragment.sourceTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the tap to the branch for this listener's action code. Codes 13 and 14 skip the
     * debounce, code 12 debounces but has no try block, and the other branches debounce and
     * swallow their exceptions.
     */
    @Override
    public final void onClick(View view) {
        ShowProductionImageFragment fragment = this.fragment;
        switch (action) {
            // Toggles the selected item in the static ImageSelectorLauncher.selectedImages list,
            // which backs the favorites folder, then updates the heart icon and asks the app to
            // reload media.
            case 0: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        MediaItem mediaItem = new MediaItem();
                        // With an invalid selection the new MediaItem is thrown away and only
                        // sourceTime is stamped.
                        int index = fragment.itemSelector.position;
                        if (index >= 0 && index < fragment.imagePaths.size()) {
                            fragment.currentImagePath = (String) fragment.imagePaths.get(index);
                            mediaItem.path = fragment.currentImagePath;
                            if (!SaveBitmapUtils.isImagePath(mediaItem.path)) {
                                // For a video, date_added and duration are read from MediaStore so
                                // the stored item carries them.
                                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
                                Cursor query = fragment.getContext().getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                                File file = new File(fragment.currentImagePath);
                                long time = 0;
                                long duration = 0;
                                if (query != null) {
                                    // If several rows share the path, the last one wins; with no
                                    // match, time and duration stay 0.
                                    while (query.moveToNext()) {
                                        if (file.getPath().equals(query.getString(query.getColumnIndexOrThrow("_data")))) {
                                            time = query.getLong(query.getColumnIndexOrThrow("date_added"));
                                            duration = query.getLong(query.getColumnIndexOrThrow("duration"));
                                        }
                                    }
                                    query.close();
                                }
                                // Two paths follow: if an entry with the same path exists it is
                                // removed, otherwise the item is added; an empty list goes
                                // straight to the add in the else branch.
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    int size = ImageSelectorLauncher.selectedImages.size();

                                    // The size is read before the loop, and the loop returns right
                                    // after removing, so the list never shrinks while it is still
                                    // being walked.
                                    for (int i = 0; i < size; i++) {
                                        if (ImageSelectorLauncher.selectedImages.get(i).path.equals(fragment.currentImagePath)) {
                                            ImageSelectorLauncher.selectedImages.remove(i);
                                            fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
                                            fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                            // Removal returns straight out of onClick, so
                                            // sourceTime is not stamped and a quick second tap is
                                            // accepted.
                                            return;
                                        }
                                    }
                                    // No entry matched, so the video is added with its MediaStore
                                    // times, the icon turns selected, a reload broadcast limited
                                    // to this app's package is sent, and a toast confirms.
                                    mediaItem.time = time;
                                    mediaItem.duration = duration;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_select);
                                    fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                    ToastUtils.fromText(fragment.requireActivity(), fragment.getResources().getString(R.string.add_to_text) + " \"My Favorites\" " + fragment.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Same add steps as above, for an empty favorites list.
                                    mediaItem.time = time;
                                    mediaItem.duration = duration;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_select);
                                    fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                    ToastUtils.fromText(fragment.requireActivity(), fragment.getResources().getString(R.string.add_to_text) + " \"My Favorites\" " + fragment.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // For an image only date_added is read; its duration stays at the
                                // MediaItem default.
                                String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DATE_ADDED};
                                Cursor query = fragment.getContext().getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                                File file = new File(fragment.currentImagePath);
                                long addTime = 0;
                                if (query != null) {
                                    while (query.moveToNext()) {
                                        if (file.getPath().equals(query.getString(query.getColumnIndexOrThrow("_data")))) {
                                            addTime = query.getLong(query.getColumnIndexOrThrow("date_added"));
                                        }
                                    }

                                    query.close();
                                }
                                // Same remove-or-add toggle as the video branch, matching entries
                                // by path.
                                if (ImageSelectorLauncher.selectedImages.size() > 0) {
                                    int size = ImageSelectorLauncher.selectedImages.size();

                                    for (int i = 0; i < size; i++) {
                                        if (ImageSelectorLauncher.selectedImages.get(i).path.equals(fragment.currentImagePath)) {
                                            ImageSelectorLauncher.selectedImages.remove(i);
                                            fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
                                            fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                            return;
                                        }
                                    }
                                    // Adds the image with its date_added, or 0 when no row
                                    // matched.
                                    mediaItem.time = addTime;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_select);
                                    fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                    ToastUtils.fromText(fragment.requireActivity(), fragment.getResources().getString(R.string.add_to_text) + " \"My Favorites\" " + fragment.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                } else {
                                    mediaItem.time = addTime;
                                    ImageSelectorLauncher.selectedImages.add(mediaItem);
                                    fragment.favoriteIcon.setImageResource(R.drawable.ic_favorite_select);
                                    fragment.requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(fragment.requireActivity().getPackageName()));
                                    ToastUtils.fromText(fragment.requireActivity(), fragment.getResources().getString(R.string.add_to_text) + " \"My Favorites\" " + fragment.getResources().getString(R.string.folder_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Stamped after an add or after an invalid selection, but not after a
                        // removal, which has already returned.
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Shares through ShowProductionImageFragment.shareImage with a hard-coded target
            // package when enableShare is set; otherwise it shows a toast.
            case 1: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        // Throws if the fragment is detached, which ends the branch through the
                        // catch before any share or toast.
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        // The flag decides between sharing and the "not installed" toast; this
                        // code never checks whether the package is installed.
                        if (fragment.enableShare) {
                            ShowProductionImageFragment.shareImage(fragment, "com.facebook.katana");
                        } else {
                            ToastUtils.fromText(fragment.requireActivity(), "You have not installed this app", Toast.LENGTH_SHORT).show();
                        }
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Same pattern as case 1, with another hard-coded package, gated by enableEdit.
            case 2: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        if (fragment.enableEdit) {
                            ShowProductionImageFragment.shareImage(fragment, "com.instagram.android");
                        } else {
                            ToastUtils.fromText(fragment.requireActivity(), "You have not installed this app", Toast.LENGTH_SHORT).show();
                        }
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Same pattern with a third package, gated by enableFavorite.
            case 3: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        if (fragment.enableFavorite) {
                            ShowProductionImageFragment.shareImage(fragment, "com.twitter.android");
                        } else {
                            ToastUtils.fromText(fragment.requireActivity(), "You have not installed this app", Toast.LENGTH_SHORT).show();
                        }
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Same pattern with a fourth package, gated by enableDelete.
            case 4: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        if (fragment.enableDelete) {
                            ShowProductionImageFragment.shareImage(fragment, "com.whatsapp");
                        } else {
                            ToastUtils.fromText(fragment.requireActivity(), "You have not installed this app", Toast.LENGTH_SHORT).show();
                        }
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 5: {
                try {
                    // Written as an early return instead of wrapping the branch, with the same 500
                    // ms rule as elsewhere.
                    if (System.currentTimeMillis() - fragment.sourceTime <= 500) {
                        return;
                    }
                    fragment.getContext();
                    String configValue = ConfigUtils.configValue;
                    int index8 = fragment.itemSelector.position;
                    // An invalid selection shows the error string as text and still reaches the
                    // stamp below.
                    if (index8 < 0 || index8 >= fragment.imagePaths.size()) {
                        ToastUtils.fromText(fragment.requireActivity(), fragment.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            fragment.currentImagePath = (String) fragment.imagePaths.get(index8);
                            // Non-image paths are shared as videos.
                            if (!SaveBitmapUtils.isImagePath(fragment.currentImagePath)) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                File file = new File(fragment.currentImagePath);
                                // If the file is missing or is a directory, the intent has no type
                                // and no stream, but the chooser is still opened.
                                if (file.exists() && file.isFile()) {
                                    // From Nougat on, a content Uri from SaveBitmapUtils is used;
                                    // older versions attach a plain file Uri.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setType("video/*");
                                        intent.putExtra(Intent.EXTRA_STREAM, SaveBitmapUtils.getVideoContentUri(fragment.requireActivity(), file.getAbsolutePath()));
                                    } else {
                                        intent.setType("video/*");
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                    }
                                }
                                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.image_share));
                                intent.putExtra(Intent.EXTRA_TEXT, "");
                                // Launch failures are swallowed by the inner catch, so sourceTime
                                // is stamped even when no chooser appears.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.image_share)));
                            } else {
                                Intent intent2 = new Intent(Intent.ACTION_SEND);
                                File file2 = new File(fragment.currentImagePath);
                                if (file2.exists() && file2.isFile()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent2.setType("image/*");
                                        intent2.putExtra(Intent.EXTRA_STREAM, SaveBitmapUtils.getImageContentUri(fragment.requireActivity(), file2.getAbsolutePath()));
                                    } else {
                                        intent2.setType("image/*");
                                        intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file2));
                                    }
                                }
                                intent2.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.image_share));
                                intent2.putExtra(Intent.EXTRA_TEXT, "");
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragment.startActivity(Intent.createChooser(intent2, fragment.getResources().getString(R.string.image_share)));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Stamped after both the toast path and the share path.
                    fragment.sourceTime = System.currentTimeMillis();
                } catch (Exception ignored) {
                }
                break;
            }
            // Slides the share panel down by its own height over 350 ms; CallbackAnimatorListener,
            // built with code 0 and this listener, handles what happens when the slide ends.
            case 6: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        // Runs from 0 to the panel height, so the panel moves down by exactly its
                        // height, the reverse of case 7.
                        ObjectAnimator yAnim = ObjectAnimator.ofFloat(fragment.shareLayout, "translationY", new float[]{0.0f, (float) fragment.shareLayout.getHeight()});
                        yAnim.setDuration(350L);
                        yAnim.start();
                        // Attached after start() but on the same thread before any animation frame
                        // runs, so it is in place when the slide ends.
                        yAnim.addListener(new CallbackAnimatorListener(0, this));
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Shows the share panel by sliding it up from below, hiding the prime banner first
            // when needed.
            case 7: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        // The banner is hidden only when the is_prime_month preference is false or
                        // absent, isLoaded is still false and the banner view exists; after case
                        // 14 sets isLoaded, this step is skipped.
                        if (!PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).getBoolean("is_prime_month", false) && !fragment.isLoaded && fragment.primeBannerLayout != null) {
                            fragment.primeBannerLayout.setVisibility(View.GONE);
                        }
                        // Made visible before animating; if the panel has never been laid out,
                        // getHeight() is 0 and the slide runs from 0 to 0, so it simply appears.
                        fragment.shareLayout.setVisibility(View.VISIBLE);
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        // Starts one panel height below its resting place and moves to 0 over 350
                        // ms, mirroring case 6.
                        ObjectAnimator yAnim = ObjectAnimator.ofFloat(fragment.shareLayout, "translationY", new float[]{(float) fragment.shareLayout.getHeight(), 0.0f});
                        yAnim.setDuration(350L);
                        yAnim.start();
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Opens BeautyActivity for an image with an empty second argument and mode 2; videos
            // get a toast instead.
            case 8: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        int index6 = fragment.itemSelector.position;
                        if (index6 >= 0 && index6 < fragment.imagePaths.size()) {
                            fragment.currentImagePath = (String) fragment.imagePaths.get(index6);
                            // The return leaves onClick before the stamp, so the debounce is not
                            // refreshed after this toast.
                            if (!SaveBitmapUtils.isImagePath(fragment.currentImagePath)) {
                                ToastUtils.fromText(fragment.requireActivity(), "Sorry, video editing is not supported", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Unlike openVideoEditor, this branch has no video route, so only
                                // image paths reach this call.
                                BeautyActivity.start(fragment.requireActivity(), fragment.currentImagePath, "", 2);
                            }
                        }
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        // Also stamped when the selection was out of range and nothing was
                        // launched.
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Delegates to openVideoEditor, which applies its own debounce and catch.
            case 9: {
                openVideoEditor(view);
                break;
            }
            // Delegates to showFileDetails, which applies its own debounce and catch.
            case 10: {
                showFileDetails(view);
                break;
            }
            // Opens the rating dialog through RateStarDialogHelper.
            case 11: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        // The static shown flag is set before the dialog call, so it stays set
                        // even if showRateStarDialog throws.
                        RateStarDialogHelper.shown = true;
                        RateStarDialogHelper.showRateStarDialog(fragment.getContext());
                        fragment.requireActivity();
                        String configValue = ConfigUtils.configValue;
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            // Sends show_prime_view, limited to this app's package, under the debounce; with no
            // try block, an exception here, such as from a detached fragment, reaches the caller.
            case 12: {
                if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                    fragment.requireActivity().sendBroadcast(new Intent("show_prime_view").setPackage(fragment.requireActivity().getPackageName()));
                    fragment.sourceTime = System.currentTimeMillis();
                }
                break;
            }
            // Same broadcast as case 12, but with no debounce and no stamp, so every tap sends it.
            case 13: {
                fragment.requireActivity().sendBroadcast(new Intent("show_prime_view").setPackage(fragment.requireActivity().getPackageName()));
                break;
            }
            // Marks the banner as dismissed so case 7 no longer hides it again, then hides it; it
            // does no debounce check and has no try block.
            case 14: {
                fragment.isLoaded = true;
                fragment.primeBannerLayout.setVisibility(View.GONE);
                break;
            }
            // Delegates to refreshGallery, which clears the selector flag before launching.
            case 15: {
                refreshGallery(view);
                break;
            }
            // Delegates to reloadGallery, which launches without changing the flag.
            case 16: {
                reloadGallery(view);
                break;
            }
            // Delegates to openMainTab, which switches the host activity to page 1.
            case 17: {
                openMainTab(view);
                break;
            }
            // Any code outside 0 to 17, negatives included, does what openMainTab does: it
            // switches MainActivity to page 1 under the debounce, and the catch absorbs a host
            // that is not a MainActivity.
            default: {
                try {
                    if (System.currentTimeMillis() - fragment.sourceTime > 500) {
                        ((MainActivity) fragment.requireActivity()).uiController.switchPage(1);
                        fragment.sourceTime = System.currentTimeMillis();
                    }
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }
}
