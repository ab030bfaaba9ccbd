/*
 * Dispatches a view click to one of nineteen numbered behaviours or a default one, chosen by the
 * action value fixed at construction. Each branch casts target and extra to the types it expects,
 * so the creator must pair the action number with matching objects. Most branches first dismiss
 * the dialog held in extra. The work that follows varies by branch: leaving an editing screen,
 * resetting an editor to its original bitmap, deleting media, cutout files or sticker entries,
 * picking an image, or applying a doodle colour or stamp. State lives only in the three final
 * fields, and each branch reaches into the host activity or adapter it was given.
 */
package app.action;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.backdrop.BgCutoutAdapter;
import app.backdrop.ColorHolder;
import app.beauty.listeners.BeautyClickListener;
import app.colorpicker.ClickListener;
import app.colorpicker.StickerDatabaseHelper;
import app.core.ActivityNavigator;
import app.crop.StickerFragment;
import app.doodle.ui.ColorViewHolder;
import app.doodle.ui.DoodleSaveTask;
import app.doodle.ui.ToolViewHolder;
import app.edit.listeners.ImageEditMenuListener;
import app.landetix.LandeTixClickListener;
import app.landetix.MediaDeleteTask;
import app.mediaitem.MediaItem;
import app.picker.adapter.ImageAdapter;
import gallery.ImageItem;
import prefs.AppPrefs;
import app.sticker2.ColorAdapter;
import app.sticker2.StickerAdapter;
import app.sticker2.StickerDbHelper;
import app.sticker2.StickerHolder;
import app.ai.enhance.ExpandClickListener;
import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;
import app.window.ToastUtils;
import imageui.ImageGridAdapter;
import imageui.ImageSelectorRef;
import pip.ui.ShowImageClickListener;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.JudgePackNameUtils;
import com.base.common.utils.ProgressLoadingDialogUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.doodle.MappingActivity;
import com.example.doodle.MyView;
import com.alriDex.AlriDexActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.google.android.gms.internal.play_billing.w0_2;
import com.image.singleselector.ImageProductionActivity;
import com.picture.squarephoto.SquarePhotoActivity;
import com.ss.camera.ai.AIClothImageActivity;

import image.beauty.com.colordemo.BlurPhotoActivity;
import image.beauty.com.colordemo.SplashActivity;
import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Click handler shared by several screens; {@link #action} selects what a click does.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick: 0 to 18 have their own case, and every other value,
     * negatives included, runs the default branch. The value also fixes which types target and
     * extra must have.
     */
    public final int action;

    /**
     * Object the action works on; its type depends on {@link #action}.
     */
    public final Object target;

    /**
     * Second object for the action, usually the dialog to dismiss.
     */
    public final Object extra;

    /**
     * The argument order is target, action, extra, unlike the field order. Nothing is checked
     * here; a target or extra of the wrong type only fails with a ClassCastException when the view
     * is clicked.
     */
    public ClickActionListener(Object t, int action, Object e) {
        this.action = action;
        this.target = t;
        this.extra = e;
    }

    /**
     * Runs the action selected by {@link #action}.
     */
    @Override
    public void onClick(View v) {
        // Dismiss-and-leave branches (0, 3, 8, 9, 14) close the dialog first and only then hand
        // the activity to ActivityNavigator.exitActivity.
        switch (action) {
            case 0: {
                ((Dialog) extra).dismiss();
                SquarePhotoActivity activity = (SquarePhotoActivity) target;
                ActivityNavigator.exitActivity(activity);
                break;
            }
            case 1: {
                ImageAdapter adapter = (ImageAdapter) this.target;
                // selectedIndex works as the selection limit only when positive. For example, with
                // a limit of 9 and 9 items already chosen, the toast reads the already-selected
                // text, " 9 ", then the pictures text, and nothing is added. A limit of 0 or less
                // disables the check.
                if (adapter.selectedIndex > 0 && adapter.selectedItems.size() >= adapter.selectedIndex) {
                    ToastUtils
                            .makeText(adapter.context,
                                    adapter.context.getResources().getString(R.string.already_select) + " " + adapter.selectedIndex + " " + adapter.context
                                            .getResources().getString(R.string.pictures_text), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    ImageItem imageInfo = (ImageItem) this.extra;
                    // The item is appended before the container is told, so selectedCount below
                    // already includes it; after the third pick it is 3.
                    adapter.selectedItems.add(imageInfo);
                    ImageSelectorRef clickContainer = (ImageSelectorRef) adapter.clickListener;
                    // Without an ImageSelectorRef listener the item is still recorded in the
                    // adapter, but no preview is shown.
                    if (clickContainer != null) {
                        int selectedCount = adapter.selectedItems.size();
                        ImageSelectorActivity imageSelectorActivityRef = clickContainer.activity;
                        imageSelectorActivityRef.currentImage = imageInfo;
                        imageSelectorActivityRef.currentSelection = selectedCount;
                        String selectedImagePath = imageInfo.getPath();
                        try {
                            if (imageSelectorActivityRef.previewImageView != null) {
                                // The preview image is hidden while the background load runs, and
                                // the preview layout is shown right after it starts. Any Exception
                                // or OutOfMemoryError in these steps is swallowed, so the click
                                // never crashes the picker.
                                imageSelectorActivityRef.previewImageView.setVisibility(View.GONE);
                            }
                            // Loads the selected image on a background thread.
                            new Thread(new w0_2(clickContainer, selectedImagePath, 5,
                                    false)).start();
                            if (imageSelectorActivityRef.previewLayout != null) {
                                imageSelectorActivityRef.previewLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    }
                }
                break;
            }
            case 2: {
                ShowImageClickListener clickContainer = (ShowImageClickListener) this.target;
                Dialog dialog = (Dialog) this.extra;
                dialog.dismiss();
                // Any exception shows the error toast, and the activity then stays open.
                try {
                    // Removes the displayed image from both the media index and storage, then
                    // closes the viewer with the out animation.
                    File file = new File(clickContainer.activity.imagePath);
                    if (file.exists()) {
                        // The row removed is the one whose path matches this file.
                        String[] projections = new String[]{"_id", "datetaken"};
                        ContentResolver cr = clickContainer.activity.getApplicationContext().getContentResolver();
                        // Matches the media row whose DATA column equals the file's absolute path,
                        // newest datetaken first. If several rows share that path, moveToFirst
                        // picks the newest, and only that row's _id is deleted.
                        Cursor query = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projections, MediaStore.Images.Media.DATA + "=?",
                                new String[]{file.getAbsolutePath()}, "datetaken DESC");
                        if (query != null) {
                            try {
                                if (query.moveToFirst()) {
                                    clickContainer.activity.getApplicationContext().getContentResolver().delete(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" +
                                                    query.getString(0), null);
                                }
                            } finally {
                                // The cursor is closed in finally, so it is released even when the
                                // delete throws.
                                query.close();
                            }
                        }
                        // The file goes after its index row; the boolean result of delete is not
                        // checked, and the activity finishes either way.
                        file.delete();
                        clickContainer.activity.finish();
                        clickContainer.activity.overridePendingTransition
                                (0, R.anim.activity_out);
                    } else {
                        // A file that no longer exists leaves the activity open.
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                    ToastUtils.makeResText(clickContainer.activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                ((Dialog) extra).dismiss();
                ActivityNavigator.exitActivity((PuzzleActivity) target);
                break;
            }
            case 4: {
                // Deletes the sticker at the holder's position from the sticker4 fragment list,
                // the adapter and the sticker database.
                StickerHolder stickerHolder = (StickerHolder) target;
                ((Dialog) extra).dismiss();
                try {
                    StickerAdapter stickerAdapter = (StickerAdapter) stickerHolder.adapter;
                    int position = stickerHolder.position;
                    // The path is read before any removal because it is the key for the database
                    // delete below.
                    String stickerPath = (String) stickerAdapter.stickerPaths.get(position);

                    // The fragment's list is offset by one against the adapter's.
                    app.sticker4.StickerFragment.stickerPathList.remove(position - 1);
                    // After the adapter's copy shrinks, the selection is reset to -1 and the whole
                    // list is redrawn, so no stale selected row points past the new end.
                    stickerAdapter.stickerPaths.remove(position);
                    stickerAdapter.setSelectedPosition(-1);
                    stickerAdapter.notifyDataSetChanged();
                    // Delete the sticker's database entry.
                    String sql = " sticker_path_name = ? ";
                    String[] sqlArgs = new String[1];
                    sqlArgs[0] = stickerPath;
                    // The delete uses a bound argument, so every row whose sticker_path_name
                    // equals the path is removed, and any characters in the path are treated as
                    // data.
                    StickerDbHelper.getInstance(((app.sticker4.StickerFragment) stickerAdapter.host).requireActivity()).getReadableDatabase()
                            .delete("sticker_table", sql, sqlArgs);
                } catch (Exception e) {
                    // Any failure in the steps above only shows the error toast from the host
                    // fragment's activity.
                    ToastUtils.makeResText(((app.sticker4.StickerFragment) ((StickerAdapter) stickerHolder.adapter).host).requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                // Runs only when the adapter's listener is set. It makes the clicked colour the
                // only selected one and applies it to the doodle view.
                ColorAdapter adapter = (ColorAdapter) this.target;
                if ((MultiCallback) adapter.listener != null) {
                    ColorViewHolder colorViewHolder = (ColorViewHolder) this.extra;
                    int positionIndex = colorViewHolder.getAdapterPosition();
                    // Single-choice reset: every flag is cleared and then only the clicked row is
                    // set. For example, five rows with a click on row 2 give [false, false, true,
                    // false, false].
                    for (int index = 0; index < ((ArrayList<Boolean>) adapter.checkedStates).size(); index++) {
                        ((ArrayList<Boolean>) adapter.checkedStates).set(index, false);
                    }
                    ((ArrayList<Boolean>) adapter.checkedStates).set(positionIndex, true);
                    adapter.selectedPosition = positionIndex;
                    adapter.e();
                    DoodleSaveTask paintMode = (DoodleSaveTask) ((MultiCallback) adapter.listener).target;
                    MappingActivity mappingActivity = paintMode.activity;
                    Bitmap bitmap = MappingActivity.sourceBitmap;
                    mappingActivity.selectPaintTool();
                    MappingActivity mappingActivity2 = paintMode.activity;
                    MyView drawingView = mappingActivity2.paintView;
                    // When the view's tool is 2, it is moved to tool 1 and the related panels are
                    // updated before the colour is set. The colour therefore always lands on the
                    // tool that is current after this check.
                    if (drawingView.tool == 2) {
                        drawingView.setTool(1);
                        mappingActivity2.hardnessLayout.setVisibility(View.GONE);
                        mappingActivity2.selectPaintTool();
                        mappingActivity2.paletteBg1.setVisibility(View.VISIBLE);
                    }
                    // The colour comes from the activity's colorList at the adapter position, so
                    // that list must stay aligned with the adapter rows. The stored alpha and
                    // paint size are then reapplied to the view.
                    mappingActivity2.paintColor = (Integer) mappingActivity2.colorList.get(positionIndex);
                    drawingView.setColor(mappingActivity2.paintColor);
                    drawingView.applyAlpha(mappingActivity2.paintAlpha);
                    mappingActivity2.restorePaintSize();
                }
                break;
            }
            case 6: {
                // Picks a stamp style: the clicked row becomes the only checked one, and the
                // doodle view switches to stamp drawing with that style.
                ColorAdapter adapter = (ColorAdapter) this.target;
                if ((ObjectWrapper) adapter.listener != null) {
                    ToolViewHolder toolViewHolder = (ToolViewHolder) this.extra;
                    int positionIndex = toolViewHolder.getAdapterPosition();
                    for (int index = 0; index < ((ArrayList<Boolean>) adapter.checkedStates).size(); index++) {
                        ((ArrayList<Boolean>) adapter.checkedStates).set(index, false);
                    }
                    ((ArrayList<Boolean>) adapter.checkedStates).set(positionIndex, true);
                    adapter.e();
                    DoodleSaveTask drawMode = (DoodleSaveTask) ((ObjectWrapper) adapter.listener).target;
                    if (positionIndex > 1) {
                        MappingActivity mappingActivity2 = drawMode.activity;
                        Bitmap bitmap = MappingActivity.sourceBitmap;
                        mappingActivity2.getClass();
                    } else {
                        MappingActivity mappingActivity2 = drawMode.activity;
                        Bitmap bitmap2 = MappingActivity.sourceBitmap;
                        mappingActivity2.getClass();
                    }
                    drawMode.activity.paintStyleLayout.setVisibility(View.GONE);
                    MappingActivity mappingActivity = drawMode.activity;
                    // performClick runs the curve button's listener at once, so setTool(7) on the
                    // next line overrides whatever tool that listener set.
                    mappingActivity.curveButton.performClick();
                    mappingActivity.paintView.setTool(7);
                    MyView drawingView = mappingActivity.paintView;
                    // Stamp style and shapeMode are one-based against the row: row 0 gives style
                    // 1, row 4 gives style 5. loadStamps runs only after stampStyle is set, so it
                    // reads the new value.
                    int i = positionIndex + 1;
                    drawingView.stampStyle = i;
                    drawingView.loadStamps();
                    mappingActivity.selectPaintTool();
                    mappingActivity.restorePaintSize();
                    mappingActivity.shapeMode = i;
                }
                break;
            }
            case 7: {
                ((Dialog) extra).dismiss();
                // On Q and later the deletion goes through MediaStore.createDeleteRequest, which
                // asks the user to confirm. Older versions delete on a background thread instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        LandeTixClickListener adapter = (LandeTixClickListener) target;
                        ImageProductionActivity host = adapter.activity;
                        // The list is emptied first so that URIs from an earlier request are not
                        // sent again.
                        host.deleteUris.clear();
                        ArrayList<MediaItem> data = host.mediaAdapter.selectedItems;
                        // A null or empty selection sends no request and leaves the screen
                        // unchanged.
                        if (data != null && data.size() > 0) {
                            int size = data.size();
                            for (int i = 0; i < size; i++) {
                                String path = data.get(i).path;
                                // Any path that SaveBitmapUtils does not recognise as an image is
                                // resolved as a video URI.
                                if (!SaveBitmapUtils.isImagePath(path)) {
                                    Uri videoUri = SaveBitmapUtils.getVideoContentUri(host, path);
                                    host.deleteUris.add(videoUri);
                                } else {
                                    Uri imageUri = SaveBitmapUtils.getImageContentUri(host, path);
                                    host.deleteUris.add(imageUri);
                                }
                            }
                            PendingIntent deleteRequest = MediaStore.createDeleteRequest(host.getApplicationContext().getContentResolver(), host.deleteUris);
                            // Request code 3 is how the host activity recognises the result of
                            // this delete request.
                            adapter.activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 3, null,
                                    0, 0, 0);
                        }
                    } catch (Exception ignored) {
                        ToastUtils.makeResText(((LandeTixClickListener) target).activity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A failure to show the progress dialog is ignored, so the deletion still
                        // starts.
                        ProgressLoadingDialogUtils.show(((LandeTixClickListener) target).activity, "Deleting...");
                    } catch (Exception ignored) {
                    }
                    if (((LandeTixClickListener) target).activity.contentLayout != null) {
                        ((LandeTixClickListener) target).activity.contentLayout.setAlpha(0.0f);
                    }
                    // MediaDeleteTask receives this listener, so it reaches the host activity
                    // through target.
                    new Thread(new MediaDeleteTask(this)).start();
                }
                break;
            }
            case 8: {
                ((Dialog) extra).dismiss();
                ActivityNavigator.exitActivity((BlurPhotoActivity) target);
                break;
            }
            case 9: {
                ((Dialog) extra).dismiss();
                ActivityNavigator.exitActivity((SplashActivity) target);
                break;
            }
            case 10: {
                try {
                    BeautyClickListener adapter = (BeautyClickListener) target;
                    ((Dialog) extra).dismiss();
                    // The editor is restored from a mutable copy of originalBitmap, so later edits
                    // change the copy and never the stored original. The bottom and sub-menu
                    // panels are hidden when present.
                    adapter.activity.setMainBitmap(adapter.activity.originalBitmap.copy(adapter.activity.originalBitmap.getConfig(), true));
                    if (adapter.activity.bottomPanel != null) {
                        adapter.activity.bottomPanel.setVisibility(View.GONE);
                    }
                    if (adapter.activity.subMenuLayout != null) {
                        adapter.activity.subMenuLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtils.makeResText(((BeautyClickListener) target).activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 11: {
                ((Dialog) extra).dismiss();
                // The ConfigUtils flag decides between leaving through ActivityNavigator and a
                // plain finish with the out animation.
                if (ConfigUtils.exitViaNavigator) {
                    ActivityNavigator.exitActivity((BeautyActivity) target);
                } else {
                    ((BeautyActivity) target).finish();
                    ((BeautyActivity) target).overridePendingTransition(0, R.anim.activity_out);
                }
                break;
            }
            case 12: {
                ((Dialog) extra).dismiss();
                if (JudgePackNameUtils.isMatchedPackage(((EditImageActivity) this.target).getPackageName())) {
                    ActivityNavigator.exitActivity((EditImageActivity) this.target);
                } else {
                    ActivityNavigator.exitActivity((EditImageActivity) this.target);
                }
                break;
            }
            case 13: {
                try {
                    ImageEditMenuListener menuClickListener = (ImageEditMenuListener) target;
                    ((Dialog) extra).dismiss();
                    // Same restore as action 10, but for the edit-image screen reached through
                    // ImageEditMenuListener.
                    menuClickListener.activity.setMainBitmap(menuClickListener.activity.originalBitmap.copy(menuClickListener.activity.originalBitmap.getConfig(), true));
                    if (menuClickListener.activity.bottomPanel != null) {
                        menuClickListener.activity.bottomPanel.setVisibility(View.GONE);
                    }
                    if (menuClickListener.activity.subMenuLayout != null) {
                        menuClickListener.activity.subMenuLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtils.makeResText(((ImageEditMenuListener) target).activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 14: {
                ((Dialog) extra).dismiss();
                ActivityNavigator.exitActivity((SplashMainActivity) this.target);
                break;
            }
            case 15: {
                // Discards the cutout in progress: the pending preview load is cancelled and the
                // selection cleared before any file is touched.
                BgCutoutAdapter adp = (BgCutoutAdapter) this.target;
                AppPrefs.imageLoader.cancel(adp.previewRes);

                adp.clearSelection();

                if (!adp.dirty) {

                    // When dirty is false, the saved cutout is removed from the app's external
                    // files directory. For example, fileName "photo" maps to .../cutout/photo.jpg,
                    // and nothing happens if that file is missing.
                    File file = new File(adp.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout",
                            adp.fileName + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // The dismiss is guarded so that a failure here cannot undo the cleanup above.
                try {
                    ((Dialog) extra).dismiss();
                } catch (Exception ignored) {
                }
                break;
            }
            case 16: {
                AlriDexActivity act = (AlriDexActivity) this.target;
                // The preference flag is written before the screen closes, so whatever reads it
                // after the finish already sees true.
                PreferenceManager.getDefaultSharedPreferences(act).edit()
                        .putBoolean("from_homepage_alridex", true).apply();
                act.onTextChanged(4, "000000");
                ColorHolder bgColorViewHolder = act.colorAdapter;
                if (bgColorViewHolder != null) {
                    // -1 leaves no background colour selected before the adapter's e() is called.
                    bgColorViewHolder.selectedIndex = -1;
                    bgColorViewHolder.e();

                }

                ((Dialog) extra).dismiss();
                act.finish();
                act.overridePendingTransition(0, R.anim.activity_out);
                break;
            }

            case 17: {
                // Same deletion as action 4, but against the crop package's StickerFragment list
                // and StickerDatabaseHelper. The selection is cleared by setting the field
                // directly.
                StickerHolder stickerHolder = (StickerHolder) target;
                ((Dialog) extra).dismiss();
                try {
                    StickerAdapter stickerAdapter = (StickerAdapter) stickerHolder.adapter;
                    int position = stickerHolder.position;
                    // The path is taken first because it keys the database delete after the list
                    // removals.
                    String stickerPath = (String) stickerAdapter.stickerPaths.get(position);

                    // The fragment's list is offset by one against the adapter's.
                    StickerFragment.stickerData.remove(position - 1);

                    stickerAdapter.stickerPaths.remove(position);
                    stickerAdapter.selectedPosition = -1;
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.notifyDataSetChanged();
                    // Delete the sticker's database entry.
                    String sql = " sticker_path_name = ? ";
                    String[] sqlArgs = new String[1];
                    sqlArgs[0] = stickerPath;
                    // The delete binds the path as an argument and removes every sticker_table row
                    // carrying it. Any failure falls through to the error toast below.
                    SQLiteDatabase deleteSql = StickerDatabaseHelper.getInstance(((StickerFragment) stickerAdapter.host).requireActivity()).getReadableDatabase();
                    deleteSql.delete("sticker_table", sql, sqlArgs);
                } catch (Exception e) {
                    ToastUtils.makeResText(((StickerFragment) ((StickerAdapter) stickerHolder.adapter).host).requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 18: {
                ((Dialog) extra).dismiss();
                // Resets the AI cloth screen: the button label goes back to "Generate", the result
                // view is hidden and the original bitmap is shown. The clicked grid position is
                // then stored as the selected index before the grid adapter's e() is called.
                ClickListener adapter = (ClickListener) target;
                ((AIClothImageActivity) ((ImageGridAdapter) adapter.adapter).host).generateButton.setText("Generate");
                ((AIClothImageActivity) ((ImageGridAdapter) adapter.adapter).host).resultLayout.setVisibility(View.GONE);
                ((AIClothImageActivity) ((ImageGridAdapter) adapter.adapter).host).previewImage.setImageBitmap(((AIClothImageActivity) ((ImageGridAdapter) adapter.adapter).host).originalBitmap);
                ((AIClothImageActivity) ((ImageGridAdapter) adapter.adapter).host).selectedIndex = adapter.position;
                ((ImageGridAdapter) adapter.adapter).e();
                break;
            }
            default: {
                ((Dialog) extra).dismiss();
                // Handles every action value outside 0 to 18. It puts the AI enhance screen back
                // into its pre-generation state, with the comparison on the original, the original
                // layout visible and the result and loading layouts hidden.
                ExpandClickListener adapter = (ExpandClickListener) target;
                adapter.activity.compareView.setIsShowOriginal(true);
                adapter.activity.resultLayout.setVisibility(View.GONE);
                adapter.activity.originalLayout.setVisibility(View.VISIBLE);
                adapter.activity.loadingLayout.setVisibility(View.GONE);
                adapter.activity.generateButton.setText("Generate");
            }
        }
    }
}
