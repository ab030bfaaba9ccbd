/*
 * An AsyncTask with two jobs, chosen by mode. Mode 0 loads the photo from a path in the background
 * and corrects its orientation with EXIF data. It gives a mutable copy to the blur view and, on
 * the UI thread, records the image size and restores a preselected blur item. Any other mode
 * writes the activity's resultBitmap in the format given by saveOption. From Android Q it saves
 * into the DCIM gallery through SaveBitmapUtils, and earlier it writes to savePath through
 * FileSaveUtils. Afterwards the saving dialog is dismissed and the Boolean result is passed on
 * through a delayed TaskRunnable.
 */
package app.save;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.dispatch.TaskRunnable;
import app.support.FileSaveUtils;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import app.loader.BitmapLoader;

import image.beauty.com.colordemo.BlurPhotoActivity;

import java.io.File;
import java.text.SimpleDateFormat;

import emoji.HubTaskClient;

public final class BlurPhotoSaveTask extends AsyncTask {

    /**
     * Chooses 0 to load the image or any other value to save it. onCancelled dismisses the saving
     * dialog only when mode is exactly 1.
     */
    public final int mode;
    public final BlurPhotoActivity activity;

    public BlurPhotoSaveTask(BlurPhotoActivity activity,int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {

        switch (mode) {
            case 0: {
                // In mode 0 the task must be executed with String arguments, and only the first is
                // used as the image path.
                String[] paths = (String[]) params;
                BlurPhotoActivity blurPhotoActivity = activity;
                String path = paths[0];
                Bitmap resultBitmap = null;


                // A null path, or any exception or OutOfMemoryError while loading, leaves the
                // result null. onPostExecute then shows the error toast.
                if (path != null) {
                    try {
                        Bitmap input = BitmapLoader.loadBitmap(blurPhotoActivity, path);
                        Bitmap rotated = ConfigUtils.applyExif(ConfigUtils.readExif(blurPhotoActivity, paths[0]), input);
                        // The blur view receives a mutable copy, so its edits do not touch the
                        // bitmap returned to onPostExecute.
                        blurPhotoActivity.blurView.setBitmap(rotated.copy(rotated.getConfig(), true));
                        resultBitmap = rotated;
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
                return resultBitmap;
            }
            default: {
                BlurPhotoActivity blurPhotoActivity = activity;
                HubTaskClient saveOption = blurPhotoActivity.saveOption;
                Boolean result;
                // A missing save option yields false without writing anything.
                if (saveOption == null) {
                    result = Boolean.FALSE;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String extension = (String) saveOption.secondary;
                    boolean isPng = ".png".equals(extension);
                    SimpleDateFormat format = blurPhotoActivity.dateFormat;
                    if (isPng) {
                        if (ConfigUtils.useCameraFolder()) {
                            String name = SpecialEffectsUtils.formatNowPath(format, new StringBuilder("IMG_"), ".png");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"),
                                    builder, ".png");
                            // The folder passed here, "Camera" or "Camera X", matches the one in
                            // savePath, and it depends on ConfigUtils.useCameraFolder().
                            result = SaveBitmapUtils.savePngToGallery(blurPhotoActivity, blurPhotoActivity.resultBitmap, name, "Camera");
                        } else {
                            String name = SpecialEffectsUtils.formatNowPath(format, new StringBuilder("IMG_"), ".png");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"),
                                    builder, ".png");
                            result = SaveBitmapUtils.savePngToGallery(blurPhotoActivity, blurPhotoActivity.resultBitmap, name, "Camera X");
                        }
                    } else if (".jpg".equals(extension)) {
                        if (ConfigUtils.useCameraFolder()) {
                            String name = SpecialEffectsUtils.formatNowPath(format, new StringBuilder("IMG_"), ".jpg");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"),
                                    builder, ".jpg");
                            result = SaveBitmapUtils.saveJpegToGallery(blurPhotoActivity, blurPhotoActivity.resultBitmap, name, "Camera");
                        } else {
                            String name = SpecialEffectsUtils.formatNowPath(format, new StringBuilder("IMG_"), ".jpg");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"),
                                    builder, ".jpg");
                            result = SaveBitmapUtils.saveJpegToGallery(blurPhotoActivity, blurPhotoActivity.resultBitmap, name, "Camera X");
                        }
                    } else {
                        result = Boolean.FALSE;
                    }
                } else {
                    // Before Q the file is written to savePath, which the click listener already
                    // set with a ".jpg" ending.
                    String extension = (String) saveOption.secondary;
                    if (".png".equals(extension)) {
                        // For PNG every ".jpg" in savePath is replaced and stored back, so
                        // ".../IMG_x.jpg" becomes ".../IMG_x.png", and later readers of savePath
                        // see the PNG name.
                        String path = blurPhotoActivity.savePath = blurPhotoActivity.savePath.replace(".jpg", ".png");
                        result = FileSaveUtils.savePng(blurPhotoActivity.resultBitmap, path);
                    } else {
                        result = ".jpg".equals(extension)
                                ? Boolean.valueOf(FileSaveUtils.saveJpg(blurPhotoActivity.resultBitmap, blurPhotoActivity.savePath))
                                : Boolean.FALSE;
                    }
                }
                return result;
            }
        }

    }


    @Override
    public void onCancelled() {
        switch (mode) {
            case 1:
                super.onCancelled();
                activity.savingDialog.dismiss();
                break;
            default:
                super.onCancelled();
                break;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        BlurPhotoActivity blurPhotoActivity = activity;

        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) o;
                super.onPostExecute(bitmap);
                // The loading view started in onPreExecute is stopped whether or not the load
                // succeeded.
                blurPhotoActivity.loadingView.stop();
                blurPhotoActivity.loadingView.setVisibility(View.GONE);
                if (bitmap != null) {
                    blurPhotoActivity.imageWidth = bitmap.getWidth();
                    blurPhotoActivity.imageHeight = bitmap.getHeight();
                    blurPhotoActivity.blurView.requestLayout();
                    blurPhotoActivity.blurView.invalidate();
                    SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(blurPhotoActivity);
                    // "open_blur_item" holds a blur item to select on open, defaulting to 0. It is
                    // reset to 0 only when selectItem reports success, so a pending selection
                    // lasts until it is applied.
                    int index = sp.getInt("open_blur_item", 0);
                    if (blurPhotoActivity.blurAdapter.selectItem(index)) {
                        PreferenceManager.getDefaultSharedPreferences(blurPhotoActivity).edit().putInt("open_blur_item", 0).apply();
                    }
                    // Returning here skips the error toast, which is reached only when the bitmap
                    // is null.
                    return;
                }
                ToastUtils.fromText(blurPhotoActivity, blurPhotoActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Boolean saved = (Boolean) o;
                super.onPostExecute(saved);
                // The saving dialog is dismissed first. The result goes to TaskRunnable 200 ms
                // later through a Handler created on the UI thread, where onPostExecute runs.
                blurPhotoActivity.savingDialog.dismiss();
                new Handler().postDelayed(new TaskRunnable(this, saved, 8, false), 200L);
                break;
            }
        }

    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                // Only the load mode shows the loading spinner, which onPostExecute mode 0 stops.
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

}
