/*
 * Crops a bitmap, asks how to save it, and then rescales it and hands it to a save task.
 * onPreExecute builds a timestamped PNG path under DCIM, and doInBackground crops the bitmap
 * passed to execute() to OutlineUtils.cropRect. onPostExecute keeps the crop and then either shows
 * the save dialog or replays the stored choice, depending on a preference. The dialog's
 * SaveDialogListener sets saveOption and calls scaleAndSaveBitmap, which scales the crop to the
 * chosen width and starts a BackgroundImageTask that owns this task. ShareAfterSaveRunnable later
 * reads outputPath and clears saveOption.
 */
package com.jalrevik;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.action.BackgroundImageTask;
import app.core.BitmapCropper;
import emoji.HubTaskClient;
import app.popup.PopupDialogHolder;
import model.Resolution;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

public final class CutOutSaveTask extends AsyncTask {
    /**
     * The pattern gives a year-to-second stamp for the file name that onPreExecute builds.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * The activity is held weakly so the running task does not keep it alive, and every use goes
     * through get().
     */
    public final WeakReference activityRef;
    /**
     * Holds the cropped result after onPostExecute, and is then replaced by the scaled copy in
     * scaleAndSaveBitmap.
     */
    public Bitmap bitmap;
    /**
     * Set in onPreExecute, handed to the save dialog, and read again by ShareAfterSaveRunnable for
     * sharing and the gallery.
     */
    public String outputPath;
    /**
     * Only one save task is kept per instance, and scaleAndSaveBitmap cancels the previous one
     * before it starts another.
     */
    public BackgroundImageTask scaleTask;
    /**
     * Set by SaveDialogListener just before scaling, and cleared by ShareAfterSaveRunnable once
     * the save has finished.
     */
    public HubTaskClient saveOption;

    public CutOutSaveTask(CutOutActivity cutOutActivity) {
        this.dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        this.activityRef = new WeakReference<CutOutActivity>(cutOutActivity);
    }

    /**
     * Requires saveOption to carry a Resolution as its primary value, and uses only that
     * resolution's width. The same factor is applied to both axes, so the aspect ratio is kept:
     * with a target width of 1080 and a 2160x1440 crop, f is 0.5 and the result is 1080x720.
     */
    public static void scaleAndSaveBitmap(CutOutSaveTask cutOutSaveTask) {
        HubTaskClient option = cutOutSaveTask.saveOption;
        Resolution resolution;
        // With no option or no resolution, the method shows an error toast and does not start a
        // save.
        if (option == null || (resolution = (Resolution)option.primary) == null) {
            ToastUtils.makeText((Context)cutOutSaveTask.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        int n = resolution.width;
        try {
            // Scale the bitmap so its width matches the selected resolution
            int n2 = cutOutSaveTask.bitmap.getWidth();
            int n3 = cutOutSaveTask.bitmap.getHeight();
            // Both operands are cast to float so the ratio is not truncated by integer division,
            // which would turn any downscale into 0.
            float f = (float)n / (float)n2;
            Matrix matrix = new Matrix();
            matrix.postScale(f, f);
            cutOutSaveTask.bitmap = Bitmap.createBitmap(cutOutSaveTask.bitmap, 0, 0, n2, n3, matrix, true);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            ToastUtils.makeText((Context)cutOutSaveTask.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        catch (Exception exception) {
            ToastUtils.makeText((Context)cutOutSaveTask.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        BackgroundImageTask task = cutOutSaveTask.scaleTask;
        // Cancelling first keeps an older save task on the same instance from still running
        // alongside the new one.
        if (task != null) {
            task.cancel(true);
        }
        // Passes this task as the owner, so the completion runnable can reach outputPath and the
        // activity.
        cutOutSaveTask.scaleTask = new BackgroundImageTask(3, cutOutSaveTask);
        Bitmap[] bitmaps = new Bitmap[]{cutOutSaveTask.bitmap};
        cutOutSaveTask.scaleTask.execute(bitmaps);
    }

    // Saves with the stored quality and format, falling back to the dialog when none are stored
    public final void saveWithStoredSettings() {
        WeakReference weakReference = this.activityRef;
        // The stored quality value is only checked for presence here and is not passed to the
        // dialog. Both keys are written together by SaveDialogListener.
        String string = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference.get()).getApplicationContext()).getString("cutout_save_quality_without_show_save_dialog", null);
        String string2 = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference.get()).getApplicationContext()).getString("cutout_save_format_without_show_save_dialog", null);
        if (string == null || string2 == null) {
            this.showSaveDialog();
            return;
        }
        Resources resources = ((CutOutActivity)weakReference.get()).getResources();
        int n = this.bitmap.getWidth();
        int n2 = this.bitmap.getHeight();
        ArrayList list = SaveResolutionHelper.buildResolutionOptions(resources, n, n2);
        Context context = (Context)weakReference.get();
        String string3 = this.outputPath;
        // Uses the stored format instead of the default ".png", and uses listener mode 0.
        PopupDialogHolder dialogHolder = new PopupDialogHolder(context, string2, string3, list, new SaveDialogListener(this, 0)::onSaveChoice);
        View saveButton = dialogHolder.anchorView;
        // When the dialog exposes an anchor view, that view is clicked programmatically instead of
        // showing the dialog, and the dialog is shown only when no such view exists.
        if (saveButton != null) {
            saveButton.performClick();
            return;
        }
        dialogHolder.show();
    }

    public final void showSaveDialog() {
        WeakReference weakReference = this.activityRef;
        Resources resources = ((CutOutActivity)weakReference.get()).getResources();
        int n = this.bitmap.getWidth();
        int n2 = this.bitmap.getHeight();
        // The resolution options are derived from the cropped bitmap's current width and height.
        ArrayList list = SaveResolutionHelper.buildResolutionOptions(resources, n, n2);
        Context context = (Context)weakReference.get();
        String string = this.outputPath;
        // The format defaults to ".png" and the listener uses mode 1.
        new PopupDialogHolder(context, ".png", string, list, new SaveDialogListener(this, 1)::onSaveChoice).show();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Bitmap[] bitmaps = (Bitmap[])params;
        Bitmap result = null;
        try {
            Bitmap source = bitmaps[0];
            if (source != null) {
                result = BitmapCropper.crop(source, Math.round(OutlineUtils.cropRect.left), Math.round(OutlineUtils.cropRect.top), Math.round(OutlineUtils.cropRect.width()), Math.round(OutlineUtils.cropRect.height()), false);
            }
        }
        catch (Exception | OutOfMemoryError exception) {
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object object) {
        Bitmap result = (Bitmap)object;
        super.onPostExecute(result);
        WeakReference weakReference = this.activityRef;
        if (result != null) {
            this.bitmap = result;
            // The preference defaults to true, so the dialog is shown until the user turns it off
            // in SaveDialogListener.
            boolean needShow = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference.get()).getApplicationContext()).getBoolean("cutout_save_dialog_need_show", true);
            try {
                if (!needShow) {
                    this.saveWithStoredSettings();
                } else {
                    this.showSaveDialog();
                }
            }
            catch (OutOfMemoryError outOfMemoryError) {
                return;
            }
            catch (Exception exception) {
                return;
            }
            return;
        }
        ToastUtils.makeText((Context)weakReference.get(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // The two branches differ only in the folder name under DCIM, "Camera" or "Camera X". Both
        // use the IMG_ prefix and the .png suffix.
        if (ConfigUtils.useCameraFolder()) {
            SimpleDateFormat simpleDateFormat = this.dateFormat;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.DIRECTORY_DCIM);
            String string = File.separator;
            this.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(stringBuilder, string, "Camera", string, "IMG_"), stringBuilder, ".png");
            return;
        }
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(Environment.DIRECTORY_DCIM);
        String string = File.separator;
        this.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(stringBuilder2, string, "Camera X", string, "IMG_"), stringBuilder2, ".png");
    }
}
