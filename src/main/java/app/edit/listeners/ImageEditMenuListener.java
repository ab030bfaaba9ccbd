/*
 * Turns clicks on the image editor's menu buttons into editor actions. Each listener is built with
 * one action code, and onClick switches on it: 0 and 2 leave the editor, 1 asks for confirmation
 * before a reset, 3 applies the current tool's edit, and any other code starts a save. Applying
 * reads activity.mode to pick the tool fragment, which puts its result into the activity's main
 * bitmap, either directly or through an AsyncTask. The code shares state through static fields in
 * ConfigUtils (isProcessing, isSaving), RotationConfig and RotationState, and through fields on
 * the activity and its fragments. Each completed apply also posts a delayed refresh task.
 */
package app.edit.listeners;

import app.ui.DismissDialogListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.crop.RotateFragment;
import app.crop.StickerFragment;
import app.crop.BorderFragment;
import app.crop.TiltShiftFragment;
import app.crop.AdjustFragment;
import app.crop.ApplyRunnable;
import app.crop.CropFragment;
import app.crop.VignetteFragment;
import app.crop.ShapeFrameFragment;
import app.crop.BackgroundFragment;
import app.crop.TagStickerFragment;
import app.crop.OverlayCallback;

import app.asynctask.ImageTask;
import app.action.BackgroundImageTask;
import app.action.ClickActionListener;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.support.RotationState;
import app.support.RotationConfig;

import app.core.BitmapCropper;
import app.core.DensityUtils;

import filter2.DelayedRefreshTask;
import sticker.StickerItem;
import app.util.PathUtils;

/**
 * One class serves several menu buttons; only the action code given to the constructor differs
 * between instances.
 */
public final class ImageEditMenuListener implements View.OnClickListener
{
    /**
     * The editor whose bitmaps, tool fragments, buttons and preferences each branch reads and
     * changes.
     */
    public final EditImageActivity activity;
    /**
     * Selects the branch in onClick: 0 or 2 exits, 1 opens the reset dialog, 3 applies the current
     * tool, and every other value saves.
     */
    public final int action;

    public ImageEditMenuListener(EditImageActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        EditImageActivity activity = this.activity;
        switch (this.action)
        {
        case 0:
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true))
            {
                String statisticsTag = ConfigUtils.statisticsTag;
            }
            // Both action 0 and action 2 end in this same static exit call.
            EditImageActivity.exitEditor(activity);
            return;
        case 1:
            // The dialog content is inflated with no parent, so the dialog window supplies all
            // sizing, which is set further down.
            final View inflate = View.inflate(activity, R.layout.dialog_reset, null);
            final TextView textView = inflate.findViewById(R.id.reset_msg);
            final TextView textView2 = inflate.findViewById(R.id.no);
            final TextView textView3 = inflate.findViewById(R.id.yes);
            textView.setText((CharSequence) "Reset image to original state?");
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(inflate);
            dialog.getWindow().setBackgroundDrawableResource(17170445);
            // getIdentifier returns 0 when the theme has no title divider, and no view is found in
            // that case, so the null check covers themes that lack it.
            final View viewById = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null));
            if (viewById != null)
            {
                viewById.setBackgroundColor(0);
            }
            // "No" only dismisses the dialog, through code 21. "Yes" passes this listener and the
            // dialog to ClickActionListener with code 13, so the confirmed work runs there and not
            // in this method.
            textView2.setOnClickListener((View.OnClickListener) new DismissDialogListener(dialog, 21));
            textView3.setOnClickListener((View.OnClickListener) new ClickActionListener(this, 13, dialog));
            try
            {
                // Width, height and gravity are changed after show(). Any exception from showing
                // or sizing is swallowed, so the dialog may keep its default size or not appear at
                // all.
                dialog.show();
                final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // 305 dp converted by DensityUtils and rounded to whole pixels.
                attributes.width = Math.round(DensityUtils.dp2px(305.0f));
                attributes.height = -2;
                attributes.gravity = 16;
                // The back key can cancel the dialog, but a tap outside it cannot.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(attributes);
                // A dialog has its own window, so the system bars are hidden on it separately from
                // the activity window.
                ConfigUtils.hideSystemBars(dialog.getWindow());
            }
            catch (Exception ex)
            {
            }
            return;
        case 2:
            EditImageActivity.exitEditor(activity);
            return;
        // The modes map to tools by the fragment each one uses: 1 sticker, 2 filter, 3 crop, 4
        // rotate, 5 paint, 7 tag, 8 shape frame, 9 adjust, 10 tilt-shift, 11 vignette, 12
        // background, 13 border. Branches that finish normally show the back, save and bottom-menu
        // controls again and clear ConfigUtils.isProcessing.
        case 3:
            {
                switch (activity.mode)
                {
                default:
                {
                    // No tool is active, so nothing is committed and the controls keep their
                    // current visibility; only the processing flag is cleared.
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 2:
                {
                    // The filter is applied synchronously inside the fragment before the controls
                    // return.
                    activity.filterFragment.applyFilter();
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 5:
                {
                    activity.paintFragment.loadEditedBitmap();
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 3:
                {
                    // The crop runs as ImageTask code 4 and is stored in cropFragment.cropTask.
                    // execute() returns at once, so the controls below are shown before the
                    // cropped bitmap is ready.
                    final CropFragment cropFragment = activity.cropFragment;
                    (cropFragment.cropTask = new ImageTask(4, cropFragment)).execute(new Bitmap[] { cropFragment.editActivity.mainBitmap });
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 4:
                {
                    // Rotation is committed by drawing the on-screen rotate view into a new
                    // bitmap, cutting it to the fragment's bounds and then applying whole quarter
                    // turns.
                    final RotateFragment rotateFragment = activity.rotateFragment;
                    Bitmap backupBitmap = null;

                    try {
                        final RotateImageView rotateImageView = rotateFragment.rotateImageView;
                        if (rotateImageView != null) {
                            // The save flag stays set while the view is drawn into the snapshot.
                            // Both the success path and the catch path clear it again.
                            rotateImageView.setIsToSaveBitmap(true);
                            rotateFragment.angleSeekBar.setProgress(45);
                            // The snapshot uses ARGB_4444, two bytes per pixel, at the view's
                            // current size. A 1080×1080 view needs about 2.3 MB.
                            backupBitmap = Bitmap.createBitmap(rotateFragment.rotateImageView.getWidth(), rotateFragment.rotateImageView.getHeight(), Bitmap.Config.ARGB_4444);
                            final Canvas canvas2 = new Canvas(backupBitmap);
                            // The view is laid out at its layout-param size, with its origin at
                            // the canvas's top-left corner, before it is drawn.
                            rotateFragment.rotateImageView.layout(0, 0, rotateFragment.rotateImageView.getLayoutParams().width, rotateFragment.rotateImageView.getLayoutParams().height);
                            rotateFragment.rotateImageView.draw(canvas2);
                            // The float bounds are rounded to whole pixels. A left edge of 12.4
                            // becomes 12 and a width of 300.6 becomes 301.
                            backupBitmap = BitmapCropper.crop(backupBitmap, Math.round(rotateFragment.bounds.left), Math.round(rotateFragment.bounds.top), Math.round(rotateFragment.bounds.width()), Math.round(rotateFragment.bounds.height()), false);
                            // rotateStep 1, 2 or 3 turns the bitmap clockwise by 90, 180 or 270
                            // degrees. Any other value leaves it as it is. Each turn creates a new
                            // filtered bitmap.
                            switch (rotateFragment.rotateStep) {
                                case 1:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(90.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                                case 2:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(180.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                                case 3:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(270.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                            }
                            // counterRotateStep turns the bitmap back by the same amounts. The net
                            // turn is the difference between the two steps: rotateStep 3 with
                            // counterRotateStep 1 gives 270 then -90, which is 180 degrees
                            // overall.
                            switch (rotateFragment.counterRotateStep)
                            {
                                case 1:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(-90.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                                case 2:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(-180.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                                case 3:
                                {
                                    final Matrix matrix = new Matrix();
                                    matrix.postRotate(-270.0f);
                                    backupBitmap = Bitmap.createBitmap(backupBitmap, 0, 0, backupBitmap.getWidth(), backupBitmap.getHeight(), matrix, true);
                                    break;
                                }
                            }
                            // Records the net angle in quarter turns. It can be negative:
                            // rotateStep 1 with counterRotateStep 3 gives 90 × (1 − 3) = -180.
                            RotationConfig.angle = 90 * (rotateFragment.rotateStep - rotateFragment.counterRotateStep);
                            // The new bitmap is handed to the activity first. The fragment is then
                            // marked as having a backup and reset, which clears its rotation state
                            // for the next use.
                            rotateFragment.activity.changeMainBitmap(backupBitmap);
                            rotateFragment.backupTaken = true;
                            rotateFragment.reset();
                            rotateFragment.rotateImageView.setIsToSaveBitmap(false);
                        }
                    } catch (Exception ex2) {
                        // If any Exception occurs while rendering or rotating, the fragment's
                        // stored backup bitmap is committed instead, and RotationConfig.angle
                        // keeps whatever value it already had. OutOfMemoryError is not an
                        // Exception and is not caught here.
                        backupBitmap = rotateFragment.backupBitmap;
                        rotateFragment.activity.changeMainBitmap(backupBitmap);
                        rotateFragment.backupTaken = true;
                        rotateFragment.reset();
                        rotateFragment.rotateImageView.setIsToSaveBitmap(false);
                    }
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    // A quarter turn swaps the stored width and height
                    if (RotationState.width != 0 && RotationState.height != 0) {
                        // -1 is skipped as the no-angle value. The absolute value lets negative
                        // quarter turns count too: -270 and 90 both swap width and height, while
                        // 180 or -180 leave them unchanged. The break inside exits the mode switch
                        // just as the one below does.
                        if (RotationConfig.angle != -1) {
                            if (Math.abs(0 - RotationConfig.angle) == 90 || Math.abs(0 - RotationConfig.angle) == 270) {
                                final int previousWidth = RotationState.width;
                                RotationState.width = RotationState.height;
                                RotationState.height = previousWidth;
                                break;
                            }
                        }
                    }
                    break;
                }
                case 9:
                {
                    // The adjust edit runs as ImageTask code 3 on the main bitmap. The adjust
                    // panel is hidden at once, without waiting for the task.
                    final AdjustFragment adjustFragment = activity.adjustFragment;
                    new ImageTask(3, adjustFragment).execute(new Bitmap[] { adjustFragment.activity.mainBitmap });
                    adjustFragment.activity.adjustPanel.setVisibility(View.GONE);
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 10:
                {
                    final TiltShiftFragment tiltShiftFragment = activity.tiltShiftFragment;
                    // The tilt-shift edit runs as ImageTask code 5. Like the other tasks, it
                    // finishes after the controls have already been restored.
                    final Bitmap mainBitmap = tiltShiftFragment.activity.mainBitmap;
                    new ImageTask(5, tiltShiftFragment).execute(new Bitmap[] { mainBitmap });
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 11:
                {
                    final VignetteFragment vignetteFragment = activity.vignetteFragment;
                    // An alpha of exactly 0 means the vignette is not being painted, so the view's
                    // origin bitmap is committed at once.
                    if (vignetteFragment.vignetteImage.getPaintAlpha() == 0.0f)
                    {
                        final Bitmap originBitmap = vignetteFragment.vignetteImage.getOriginBitmap();
                        // With no origin bitmap, the main bitmap is set to itself and the vignette
                        // reset. An error toast is shown only when requireActivity() is non-null, and toast
                        // failures are swallowed.
                        if (originBitmap == null)
                        {
                            final EditImageActivity editImageActivity = vignetteFragment.activity;
                            editImageActivity.changeMainBitmap(editImageActivity.mainBitmap);
                            vignetteFragment.resetVignette();
                            if (vignetteFragment.requireActivity() != null) {
                                try {
                                    ToastUtils.makeTextRes(vignetteFragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                }
                            }
                        }
                        else
                        {
                            vignetteFragment.activity.changeMainBitmap(originBitmap);
                            vignetteFragment.resetVignette();
                        }
                    }
                    else
                    {
                        // Otherwise the alpha is cleared first, and the commit is left to
                        // ApplyRunnable code 1, which runs 50 ms later.
                        vignetteFragment.vignetteImage.setPaintAlpha(0.0f);
                        // A Handler created with no arguments uses the looper of the current
                        // thread, here the click thread, so the delayed runnable runs on that same
                        // thread.
                        final Handler handler = new Handler();
                        handler.postDelayed(new ApplyRunnable(vignetteFragment, 1), 50L);
                    }
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 12:
                {
                    final BackgroundFragment backgroundFragment = activity.backgroundFragment;
                    // The background view's combined bitmap becomes the main bitmap. After that
                    // the fragment is set to previewing, reset, and its adapters are released.
                    final Bitmap compoundBitmap = backgroundFragment.backgroundView.getCompoundBitmap();
                    backgroundFragment.editActivity.changeMainBitmap(compoundBitmap);
                    backgroundFragment.isPreviewing = true;
                    backgroundFragment.resetBackground();
                    backgroundFragment.releaseAdapters();
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 13:
                {
                    final BorderFragment borderFragment = activity.borderFragment;
                    // Same pattern as background: the border view's combined bitmap is committed,
                    // the fragment records that a bitmap was saved, and the border is reset.
                    final Bitmap compoundBitmap = borderFragment.borderView.getCompoundBitmap();
                    borderFragment.activity.changeMainBitmap(compoundBitmap);
                    borderFragment.hasSavedBitmap = true;
                    borderFragment.resetBorder();
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 8:
                {
                    final ShapeFrameFragment shapeFrameFragment = activity.shapeFrameFragment;
                    // Any exception in the shape-frame commit is swallowed, and the controls are
                    // still restored below, so a failed commit leaves the image unchanged without
                    // a message.
                    try {
                        // A user counts as free only when both purchase preferences are false;
                        // both default to false when unset.
                        if (!PreferenceManager.getDefaultSharedPreferences(shapeFrameFragment.activity).getBoolean("is_remove_ad", false)
                                && !PreferenceManager.getDefaultSharedPreferences(shapeFrameFragment.activity).getBoolean("is_prime_month", false)) {
                            int n;
                            // The selection checked is from whichever adapter is active: the
                            // texture list when isTextureSelected is true, otherwise the shape
                            // list.
                            if (shapeFrameFragment.isTextureSelected) {
                                n = shapeFrameFragment.textureAdapter.selectedIndex;
                            }
                            else {
                                n = shapeFrameFragment.shapeAdapter.selectedIndex;
                            }
                            // Only the first entries are free without premium
                            if (n > 2) {
                                // With index 3 or higher a free user gets this broadcast and no
                                // commit. The broadcast is limited to this app's package. The
                                // controls are still restored below.
                                shapeFrameFragment.activity.sendBroadcast(new Intent("show_prime_view").setPackage(shapeFrameFragment.activity.getPackageName()));
                            }
                            else {
                                // Any earlier task is cancelled before the field is replaced. The
                                // new BackgroundImageTask code 2 gets the image view's matrix in
                                // its output field before it runs on the frame canvas bitmap.
                                final AsyncTask downloadTask = shapeFrameFragment.downloadTask;
                                if (downloadTask != null) {
                                    downloadTask.cancel(true);
                                }
                                (shapeFrameFragment.downloadTask = new BackgroundImageTask(2, shapeFrameFragment)).output = shapeFrameFragment.activity.mainImage.getImageViewMatrix();
                                shapeFrameFragment.downloadTask.execute(new Bitmap[] { shapeFrameFragment.frameView.getFrameCanvasBitmap() });
                                // The frame view's state is set to 0 right after execute()
                                // returns, before the task has finished.
                                shapeFrameFragment.frameView.state = 0;
                            }
                        }
                        else {
                            // Users with either purchase flag skip the index check and commit any
                            // selection in the same way as the free path.
                            final AsyncTask downloadTask = shapeFrameFragment.downloadTask;
                            if (downloadTask != null) {
                                downloadTask.cancel(true);
                            }
                            (shapeFrameFragment.downloadTask = new BackgroundImageTask(2, shapeFrameFragment)).output = shapeFrameFragment.activity.mainImage.getImageViewMatrix();
                            shapeFrameFragment.downloadTask.execute(new Bitmap[] { shapeFrameFragment.frameView.getFrameCanvasBitmap() });
                            shapeFrameFragment.frameView.state = 0;
                        }
                    }
                    catch (Exception ex) {
                    }
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 6:
                {
                    throw new NullPointerException();
                }
                case 7:
                {
                    final TagStickerFragment tagFragment = activity.tagFragment;
                    // An unfinished load is cancelled, and the tag view, if present, drops its
                    // selection and redraws before the overlay is built.
                    final AsyncTask loadTask = tagFragment.loadTask;
                    if (loadTask != null) {
                        loadTask.cancel(true);
                    }
                    final TagStickerView tagView = tagFragment.tagView;
                    if (tagView != null) {
                        tagView.clearSelection();
                        tagView.refresh();
                    }
                    (tagFragment.loadTask = new OverlayCallback(0, tagFragment)).matrix = tagFragment.editActivity.mainImage.getImageViewMatrix();
                    tagFragment.loadTask.execute(new Bitmap[] { tagFragment.editActivity.mainBitmap });
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                case 1:
                {
                    // Looks for a sticker from the downloaded sticker folder that matches none of the sticker fragment's entries
                    boolean premiumUsed = false;
                    // An empty sticker bank skips the search and leaves premiumUsed false.
                    if (activity.stickerView.getBank().size() > 0) {
                        final LinkedHashMap<Integer, StickerItem> bank = activity.stickerView.getBank();
                        final Iterator<Integer> iterator = bank.keySet().iterator();
                        // The flag is set again for every entry, and the loop runs only while it
                        // is false. It therefore stops at the first qualifying sticker, or ends
                        // with false once every entry has been checked, so the result is true only
                        // if some sticker qualifies.
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            final Integer key = iterator.next();
                            final String path = bank.get(key).path;
                            // The prefix is built from the app's external files directory plus two
                            // folder names. A path that does not contain it counts as not premium.
                            final StringBuilder builder = new StringBuilder().append(activity.getExternalFilesDir(null));
                            final String separator = File.separator;
                            if (path.contains(PathUtils.concat(builder, separator, "PhotoEditor", separator, "Sticker"))) {
                                premiumUsed = true;
                                // The inner loop does not stop early. Any entry of mTypeList found
                                // in the path clears the flag for this sticker.
                                for (int i = 0; i < activity.stickerFragment.mTypeList.size(); ++i) {
                                    if (bank.get(key).path.contains((CharSequence) activity.stickerFragment.mTypeList.get(i))) {
                                        premiumUsed = false;
                                    }
                                }
                            }
                            else {
                                premiumUsed = false;
                            }
                        } while (!premiumUsed);
                    }
                    // Free users with a premium sticker get the prompt broadcast and a toast, then
                    // the method returns. The controls stay hidden, isProcessing is not cleared
                    // and the delayed refresh below is not posted.
                    if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false)
                            && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)
                            && premiumUsed) {
                        activity.sendBroadcast(new Intent("show_prime_view").setPackage(activity.getPackageName()));
                        ToastUtils.makeText(activity, "Premium Content Used", 1).show();
                        return;
                    }
                    final StickerFragment stickerFragment = activity.stickerFragment;
                    // Despite its name, pagerAdapter holds the fragment's AsyncTask. It is
                    // cancelled and replaced with OverlayCallback code 2, which gets the image
                    // view's matrix and runs on the main bitmap.
                    final AsyncTask asynctask = stickerFragment.pagerAdapter;
                    if (asynctask != null) {
                        asynctask.cancel(true);
                    }
                    (stickerFragment.pagerAdapter = new OverlayCallback(2, stickerFragment)).matrix = stickerFragment.mActivity.mainImage.getImageViewMatrix();
                    stickerFragment.pagerAdapter.execute(new Bitmap[] { stickerFragment.mActivity.mainBitmap });
                    activity.backButton.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                    ConfigUtils.isProcessing = false;
                    break;
                }
                }
                // Every apply branch that finishes normally posts DelayedRefreshTask code 20 on
                // the decor view. It runs on the UI thread 200 ms after the click.
                activity.getWindow().getDecorView().postDelayed((Runnable) new DelayedRefreshTask(20, this), 200L);
                return;
            }
        default:
            // While ConfigUtils.isSaving is set, save clicks do nothing, so repeated taps cannot
            // start a second save.
            if (!ConfigUtils.isSaving)
            {
                if (ConfigUtils.useCameraFolder())
                {
                    // The whole relative path is passed as the directory type, giving
                    // DCIM/<folder>/IMG_<time>.jpg under external storage. The time part comes
                    // from the activity's dateFormat at the moment of the click.
                    activity.savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
                }
                else
                {
                    activity.savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
                }
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("new_user_statistics", true);
                // When this preference has never been stored it defaults to true, so the save
                // dialog is shown until something stores false.
                final boolean boolean2 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("edit_save_dialog_need_show", true);
                try
                {
                    if (!boolean2)
                    {
                        // With the dialog turned off, the image is saved straight to the savePath
                        // set above.
                        EditImageActivity.saveImage(activity);
                    }
                    else
                    {
                        int saveRequestCode = EditImageActivity.saveRequestCode;
                        activity.showSaveDialog();
                    }
                }
                catch (Exception ex)
                {
                    // OutOfMemoryError extends Error rather than Exception, so it needs its own
                    // catch. Both failures show the same error toast.
                    ToastUtils.makeTextRes(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                catch (OutOfMemoryError outOfMemoryError)
                {
                    ToastUtils.makeTextRes(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }
}
